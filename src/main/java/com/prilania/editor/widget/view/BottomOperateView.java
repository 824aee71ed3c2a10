/*
 * Hosts the note editor's bottom toolbar: six icon tabs linked to a ViewPager2 of six fragments,
 * where selecting a tab either runs an action or opens a panel. The tabs start and stop audio
 * recording, toggle the edit state, open the image and link menus, and show a doodle dialog. The
 * user's picks go out through OperateListener, and a captured doodle is saved as a JPEG before it
 * is handed on. The constructor casts the context to FragmentActivity, ViewModelStoreOwner,
 * AudioRecordListener and NoteEditActivity, so the host must be all of these.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jnote.dkydk.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.prilania.editor.entitys.AudioRecordListener;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.FileType;
import com.prilania.editor.ui.mime.note.NoteEditActivity;
import com.prilania.editor.ui.mime.note.NoteEditViewModel;
import com.prilania.editor.ui.mime.note.fra.AudioFragment;
import com.prilania.editor.ui.mime.note.fra.TextFragment;
import com.prilania.editor.utils.DimenUtil;
import com.prilania.editor.utils.FileUtil;
import com.prilania.editor.widget.dialog.DoodleDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomOperateView extends LinearLayout implements DoodleDialog.OnCaptureListener {

    private final Context context;
    private RichTextView richTextView;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Page order matches tabIcons: index 0 is the audio panel and 5 the text panel. Indexes 1 to 4
     * are empty fragments, because those tabs act through dialogs and toggles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int[] tabIcons = {
            R.mipmap.ic_micro,
            R.mipmap.ic_finish,
            R.mipmap.ic_image,
            R.mipmap.ic_doodle,
            R.mipmap.ic_link,
            R.mipmap.ic_compose
    };
    private View operateView;
    private AudioFragment audioFragment;
    private TextFragment textFragment;
    private NoteEditViewModel viewModel;
    /**
     * Flipped only by toggleRecording, so the first tap starts recording and the next one stops
     * it.
     */
    private boolean recording = false;
    private OperateListener listener;
    /**
     * Receives the image and link menu picks and the saved doodle file; set through setListener.
     */
    public interface OperateListener{
        void onChooseImageFormAlbum();
        void onTakePhoto();
        void onDoodleSaved(File file);
        void onChooseLinkFile(FileType fileType);

    }

    public BottomOperateView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // activity supplies the fragment adapter and the dialog's fragment manager; the cast
        // throws ClassCastException for any other context.
        activity = (FragmentActivity) context;
        initViews();
        setupViewPager();
        setupTabListener();
    }
    /**
     * Collapses the pager to 0 height, then reopens it to 200dp only for the recording tab (0) and
     * the text tab (5). For example, tapping tab 2 leaves the pager hidden and opens the image
     * menu.
     */
    private void updateForTab(TabLayout.Tab tab){
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = DimenUtil.dp2px(context, 0f);

        switch (tab.getPosition()) {
            case 0:
                toggleRecording();
                layoutParams.height = DimenUtil.dp2px(context, 200f);
                break;
            case 1:
                toggleEditState();
                break;
            case 2:

                showImageMenu();
                break;
            case 3:

                showDoodleDialog();
                break;
            case 4:
                showLinkFileMenu();
                break;
            case 5:
                layoutParams.height = DimenUtil.dp2px(context, 200f);
                break;
        }

        // Reassigning the params is what applies the new height.
        viewPager.setLayoutParams(layoutParams);

    }
    private void setupTabListener(){

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateForTab(tab);

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection runs the same action, so tapping the microphone tab again stops
                // recording and tapping the edit tab again flips the state back.
                updateForTab(tab);

            }
        });
    }
    private void showImageMenu(){
        new XPopup.Builder(context)
                .asCenterList("", new String[]{"手机拍摄", "从本地选择图片"},new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position 0 takes a photo and position 1 picks from the album. listener
                        // is used without a null check, so setListener must already have been
                        // called.
                        switch (position) {
                            case 0:
                                listener.onTakePhoto();
                                break;
                            case 1:
                                listener.onChooseImageFormAlbum();
                                break;

                        }
                    }
                }).show();

    }
    private void showLinkFileMenu(){
        new XPopup.Builder(context)
                .asCenterList("", new String[]{"文档", "音频", "视频"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Menu positions map in order to FileType.NORMAL, AUDIO and VIDEO.
                        switch (position) {
                            case 0:
                                listener.onChooseLinkFile(FileType.NORMAL);
                                break;
                            case 1:
                                listener.onChooseLinkFile(FileType.AUDIO);
                                break;
                            case 2:
                                listener.onChooseLinkFile(FileType.VIDEO);
                                break;
                        }
                    }
                }).show();
    }
    private void initViews(){
        // The ViewModel is scoped to the hosting context, so it is shared with anything else that
        // asks that owner for NoteEditViewModel.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(NoteEditViewModel.class);
        operateView = LayoutInflater.from(context).inflate(R.layout.view_operate_area, this);
        tabLayout = operateView.findViewById(R.id.tab_layout);
        viewPager = operateView.findViewById(R.id.view_pager);
        // Both panels take the context as their callback or host, so these casts fail unless the
        // activity implements AudioRecordListener and is a NoteEditActivity.
        audioFragment = new AudioFragment((AudioRecordListener) context);
        fragments.add(audioFragment);
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        textFragment = new TextFragment((NoteEditActivity) context);
        fragments.add(textFragment);

    }

    private final FragmentActivity activity;
    private void showDoodleDialog(){
        DoodleDialog dialog = new DoodleDialog(this);
        // This view is the dialog's OnCaptureListener, so a captured drawing comes back through
        // onCapture.
        dialog.show(activity.getSupportFragmentManager(),"");
    }

    private void setupViewPager(){
        viewPager.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance, so the audioFragment and textFragment references
                // held here are the pages actually shown.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Swiping is off, so pages change only through tab selection, which is what runs each
        // tab's action.
        viewPager.setUserInputEnabled(false);
        // Every page is kept, so the text panel is built once and only one panel applies styles.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // tabIcons and fragments both have six entries, so every position has an icon.
                tab.setIcon(ContextCompat.getDrawable(context, tabIcons[position]));
            }
        }).attach();

    }

    private void toggleEditState(){
        if(richTextView != null){
            // Only NORMAL switches to EDITABLE; any other state goes back to NORMAL. Nothing
            // happens until bindRichTextView has been called.
            if(richTextView.getEditState().equals(EditState.NORMAL)){
                richTextView.setEditState(EditState.EDITABLE);
            }
            else{
                richTextView.setEditState(EditState.NORMAL);
            }
        }
    }
    private void toggleRecording(){
        if(!recording){
            audioFragment.startRecord();
        }
        else {
            audioFragment.stopRecord();
        }
        // The flag flips after the call, so it describes the state just entered. The tab icon then
        // shows pause while recording and the microphone otherwise.
        recording = !recording;
        if(recording){

            tabLayout.getTabAt(0).setIcon(R.mipmap.ic_rect_pause);
        }
        else{
            tabLayout.getTabAt(0).setIcon(R.mipmap.ic_micro);
        }
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        // Without a listener, the bitmap is not written to disk at all.
        if(listener != null){
            File doodleFile = saveDoodleToFile(bitmap);
            listener.onDoodleSaved(doodleFile);
        }
    }

    /**
     * Writes a JPEG at quality 100 to a new file from FileUtil.createImageFile, and closes it. An
     * IOException is rethrown unchecked.
     */
    public File saveDoodleToFile(Bitmap bitmap){
        File file = FileUtil.createImageFile();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return file;
        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }
    public void bindRichTextView(RichTextView richTextView){
        this.richTextView = richTextView;
        // The text panel gets the same editor, so its style actions apply to it.
        textFragment.bindRichTextView(richTextView);
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }
}
