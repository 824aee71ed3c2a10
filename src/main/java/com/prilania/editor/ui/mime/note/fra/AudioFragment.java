/*
 * Records microphone audio into a new file and reports progress to a host listener. initView runs
 * initData, which sets up the shared recorder, a 22050 Hz mono 16-bit configuration and a status
 * listener. startRecord asks for storage and microphone permissions, and only when they are
 * granted creates a fresh file and starts the recorder. The status callbacks forward start, sample
 * data and stop to the listener and feed the waveform view. Both startRecord and stopRecord rely
 * on initView having run first, since only initData assigns idealRecorder; leaving the view also
 * stops recording.
 */
package com.prilania.editor.ui.mime.note.fra;

import android.Manifest;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.XXPermissionManager;
import com.prilania.editor.databinding.FraAudioBinding;
import com.prilania.editor.entitys.AudioRecordListener;
import com.prilania.editor.utils.FileUtil;
import com.prilania.editor.utils.VTBStringUtils;

import java.io.File;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

public class AudioFragment extends BaseFragment<FraAudioBinding, BasePresenter> {

    /**
     * Host callback; may be null, so every callback checks it before use.
     */
    private AudioRecordListener listener;
    private IdealRecorder idealRecorder;                    //音频录制器
    private IdealRecorder.RecordConfig recordConfig;        //录制器配置信息
    private StatusListener statusListener;                  //录制的状态监听
    private File audioFile;                                 //音频录制到的结果文件
    public AudioFragment(AudioRecordListener listener){
        this.listener = listener;
    }

    private void initData() {
        // The shared recorder is initialised with the context before its instance is stored and
        // configured.
        IdealRecorder.getInstance().init(mContext);
        idealRecorder = IdealRecorder.getInstance();
        recordConfig = new IdealRecorder.RecordConfig(
                MediaRecorder.AudioSource.MIC,              // mic/麦克风的音频源，即表示从手机的麦克风收集声音
                22050,                              // 22050Hz的采样率
                AudioFormat.CHANNEL_IN_MONO,        // 单通道录入
                AudioFormat.ENCODING_PCM_16BIT      // PCM_16BIT/16位脉冲编码调制
        );
        // One listener instance is built here and attached on each start, so every recording
        // reports through the same callbacks.
        statusListener = new StatusListener() {
            @Override
            public void onStopRecording() {
                ToastUtils.showShort("录音结束");
                // audioFile is the file chosen in the most recent startRecord call.
                if(listener != null)
                    listener.onRecordFinished(audioFile);
            }

            @Override
            public void onFileSaveFailed(String status) {
            }

            @Override
            public void onFileSaveSuccess(String filePath) {
            }

            @Override
            public void onStartRecording() {
                ToastUtils.showShort("录音开始");
                if(listener != null)
                    listener.onStartRecord();
            }

            @Override
            public void onRecordError(int errorType, String message) {

            }

            @Override
            public void onVoiceVolume(int volume) {
            }

            @Override
            public void onRecordData(short[] volume, int maxVolume) {
                // Draws one sample in every 60 into the waveform; for example, indices 0, 60 and
                // 120 are drawn while the 59 samples between each pair are skipped.
                for (int i =0; i< maxVolume;i=i+60)
                    binding.waveView.addAmplitude(volume[i]);
                if(listener != null)
                    listener.onRecordDataChange(volume, maxVolume);
            }
        };
    }
    @Override
    public void initView() {
        initData();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_audio;
    }

    @Override
    public void onClickCallback(View view) {

    }


    /**
     * 开始录音
     */
    public void startRecord() {
        // Shows a confirmation prompt built from the text map in VTBStringUtils, then asks for
        // read storage, write storage and record audio permissions; the recorder is only touched
        // once all are granted.
        XXPermissionManager.<AudioFragment>requestPersmissionsOnConfirmPopupPrompt(this, true,true,"","当前功能需要使用存储和录音权限,点击确定获取",true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean result) {
                if(result){
                    // Each start gets a new millisecond-stamped file in the public Music folder,
                    // so a later recording does not reuse an earlier file.
                    audioFile = FileUtil.createAudioFile();
                    idealRecorder.setRecordFilePath(audioFile.getAbsolutePath());
                    // 3600*1000 milliseconds caps one recording at one hour.
                    idealRecorder.setRecordConfig(recordConfig).setMaxRecordTime(3600*1000).setVolumeInterval(200);           //设置最长的单条音频录制时长
                    // The listener is attached before start so the start callback is not missed.
                    idealRecorder.setStatusListener(statusListener);
                    idealRecorder.start();        //开始音频录制
                }
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the editor ends any recording in progress.
        stopRecord();       //编辑页面关闭时录音随之结束
    }

    /**
     * 结束录音
     */
    public void stopRecord() {
        idealRecorder.stop();
    }
}
