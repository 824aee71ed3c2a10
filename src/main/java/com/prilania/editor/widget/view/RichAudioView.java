/*
 * Shows one audio clip as a card that first follows a live recording and then plays it back. The
 * recorder reports through the AudioRecordListener callbacks: onStartRecord starts a one-second
 * timer that counts duration, onRecordDataChange feeds samples to the wave view, and
 * onRecordFinished stops the timer and keeps the file. Playback uses one MediaPlayer, made on the
 * first play and released on completion or removal, and the playing LiveData switches the play and
 * pause icons. The second constructor restores a saved clip from its path and duration, and the
 * edit state shows or hides the delete icon.
 */
package com.prilania.editor.widget.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.card.MaterialCardView;
import com.jnote.dkydk.R;
import com.prilania.editor.entitys.AudioRecordListener;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.WithEditStateView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RichAudioView extends MaterialCardView implements AudioRecordListener, MediaPlayer.OnCompletionListener, WithEditStateView {
    private final Context context;
    private View view;
    private ImageView microPhone, playIcon, pauseIcon, deleteIcon;
    private File audioFile;
    private String audioFilePath;
    private TextView durationView;
    private WaveView waveView;
    private MediaPlayer mediaPlayer;
    /**
     * Its observer in bindEvent swaps the play and pause icons on each change.
     */
    private MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    private Disposable interval;
    /**
     * Whole seconds, counted by the timer while recording or given to the restoring constructor.
     */
    private long duration = 0;
    private EditState editState;


    public RichAudioView(Context context) {
        super(context);
        this.context = context;
        initData();
        initView();
        bindEvent();
    }

    private void bindEvent() {
        // The context must be a LifecycleOwner or this cast fails, and LiveData drops the observer
        // once that lifecycle is destroyed.
        playing.observe((LifecycleOwner) context, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlaying) {
                if (isPlaying) {
                    playIcon.setVisibility(GONE);
                    pauseIcon.setVisibility(VISIBLE);
                } else {
                    playIcon.setVisibility(VISIBLE);
                    pauseIcon.setVisibility(GONE);
                }
            }
        });

        playIcon.setOnClickListener(v -> {
            playRecord();
        });

        pauseIcon.setOnClickListener(v -> {
            pauseRecord();
        });

        // Deleting asks for confirmation first, and only the positive button removes the clip.
        deleteIcon.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("确认删除该段录音吗？")
                    .setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    removeSelf();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 用户取消删除
                                    dialog.dismiss();
                                }
                            });
            AlertDialog dialog = builder.create();
            dialog.show();
        });
    }

    public static String getFormatDuration(long duration) {
        // Turns seconds into minutes and seconds: 125 gives 02:05. Minutes are not capped, so 6000
        // gives 100:00.
        int min = (int) (duration / 60);
        int sec = (int) (duration % 60);
        return String.format("%02d:%02d", min, sec);
    }

    private void initData() {
        view = LayoutInflater.from(context).inflate(R.layout.view_rich_audio, this);

        microPhone = view.findViewById(R.id.ic_micro_phone);
        playIcon = view.findViewById(R.id.ic_play);
        pauseIcon = view.findViewById(R.id.ic_pause);
        durationView = view.findViewById(R.id.duration);
        waveView = view.findViewById(R.id.wave_view);
        deleteIcon = view.findViewById(R.id.ic_delete);

        // Only the restoring constructor sets audioFilePath before this runs; with a path, the
        // saved duration and the play icon are shown instead of the microphone.
        if (!StringUtils.isEmpty(audioFilePath)) {
            audioFile = new File(audioFilePath);
            durationView.setText(getFormatDuration(duration));

            microPhone.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        setEditState(EditState.NORMAL);
    }

    private void removeSelf() {
        // The player and the recording timer go with the clip.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (interval != null) {
            interval.dispose();
        }
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * 录制RxJava定时器
     */
    private void startInterval() {
        // Ticks are delivered on the main thread, so duration and its label change there, one
        // second per tick.
        interval = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        duration++;
                        durationView.setText(getFormatDuration(duration));
                    }
                });
    }


    @Override
    public void onStartRecord() {
        microPhone.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);
        pauseIcon.setVisibility(GONE);
        startInterval();
    }

    @Override
    public void onRecordDataChange(short[] data, int size) {
        // Every 60th sample goes to the wave view: with size 250, indices 0, 60, 120, 180 and 240
        // give five points. size must not exceed data.length.
        for (int i = 0; i < size; i += 60) {
            waveView.addAmplitude(data[i]);
        }
    }

    @Override
    public void onRecordFinished(File file) {
        microPhone.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
        pauseIcon.setVisibility(GONE);

        // interval is set by onStartRecord, which has to be called before this.
        interval.dispose();
        audioFile = file;
    }

    public void pauseRecord() {
        // The icons switch to play even when no player exists yet.
        playing.setValue(false);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void playRecord() {
        playing.setValue(true);
        if (mediaPlayer != null) {
            // A paused player resumes where it stopped; otherwise a new one is made from
            // audioFile, which must already be set by a finished recording or the restoring
            // constructor.
            mediaPlayer.start();
        } else {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            try {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                // prepare is synchronous and blocks the calling thread until the file is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // A file that can't be opened or prepared is reported, and its player released so
                // that the next tap starts again from a new one.
                mediaPlayer.release();
                mediaPlayer = null;
                playing.setValue(false);
                ToastUtils.showShort("录音文件无法播放");
            }
        }
    }

    public File getAudioFile() {
        return audioFile;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.pause();
        // With the player released and the field cleared, the next play builds a new one that
        // starts from the beginning.
        mp.release();
        mediaPlayer = null;

        playing.setValue(false);
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public EditState getEditState() {
        return editState;
    }

    @Override
    public void setEditState(EditState editState) {
        this.editState = editState;

        // States other than EDITABLE and NORMAL leave the delete icon as it was.
        if (editState == EditState.EDITABLE) {
            deleteIcon.setVisibility(VISIBLE);
        }
        if (editState == EditState.NORMAL) {
            deleteIcon.setVisibility(GONE);
        }
    }

    public RichAudioView(Context context,String audioFilePath,long duration) {
        super(context);
        this.context = context;
        this.audioFilePath = audioFilePath;
        this.duration = duration;

        // The fields are set before initData, which reads them to show the saved clip.
        initData();
        initView();
        bindEvent();
    }
}
