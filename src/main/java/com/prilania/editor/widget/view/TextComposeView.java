/*
 * Shows a six-column grid of text-property buttons and applies them to one bound RichTextView
 * through a shared TextPropertyViewModel. A tap flips the button's checked flag and runs its set
 * or cancel action, which mostly just writes a value into the view model. Observers registered in
 * bindObservers then push that value onto the bound line's EditText. bindTextView picks the target
 * line, marks which buttons match that line's current look and republishes its style, gravity and
 * prefix. The hosting context must be both a ViewModelStoreOwner and a LifecycleOwner.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.TextPropertyModifier;
import com.prilania.editor.ui.adapter.TextPropertyAdapter;
import com.prilania.editor.ui.mime.note.TextPropertyViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class TextComposeView extends LinearLayout {
    private final Context context;
    private View pickerView;
    private RecyclerView recyclerView;
    private TextPropertyAdapter adapter;
    /**
     * The adapter gets this same list and click positions index into it, so the order built in
     * buildModifiers is the grid order.
     */
    private List<TextPropertyModifier> modifiers = new ArrayList<>();
    private RichTextView targetView;
    private TextPropertyViewModel viewModel;

    /**
     * The order matters: the list is filled before the adapter is built from it, and the adapter
     * must exist before bindObservers sets its click listener.
     */
    public TextComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initRecycler();
        bindObservers();
    }

    private void initViews() {
        // The cast means any other kind of context throws ClassCastException. The provider gives
        // every caller using the same owner the same view model instance, which is how the adapter
        // and this view share state.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(TextPropertyViewModel.class);
        pickerView = LayoutInflater.from(context).inflate(R.layout.view_text_shape_picker, this);
        recyclerView = pickerView.findViewById(R.id.text_shape_recycler);
        buildModifiers();
    }

    private void initRecycler() {
        // Twelve modifiers in six columns fill exactly two rows: style and alignment on the first,
        // indents and list prefixes on the second.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.addItemDecoration(new ItemDecorationPading(10));
        adapter = new TextPropertyAdapter(context, modifiers, R.layout.item_text_shape,viewModel);
        recyclerView.setAdapter(adapter);
    }


    private void buildModifiers() {
        // Each entry pairs an icon with the property value that isModifierActive compares, plus
        // set and cancel actions. Bold and italic both write textStyleValue, so choosing one
        // replaces the other's style instead of combining with it.
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_jc, true, Typeface.BOLD, view -> setBold(view), view -> resetBold(view)));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_xt, true, Typeface.ITALIC, view -> setItalic(view), view -> resetItalic(view)));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_xhx, true, Paint.UNDERLINE_TEXT_FLAG, view -> setUnderline(view), view -> resetTextFlags(view)));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_zdq, true, Gravity.LEFT, view -> setGravityLeft(view), view -> resetGravityLeft(view)));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_jz, true, Gravity.CENTER, view -> setGravityCenter(view), view -> resetGravityCenter(view)));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_ydq, true, Gravity.RIGHT, view -> setGravityRight(view), view -> resetGravityRight(view)));
        // The indent entries carry no property value and no cancel action: they stay unchecked and
        // every tap runs them again.
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_ysj, false, null, view -> {
            ToastUtils.showShort("增加缩进");
            // A tab goes in front of the text; setText moves the caret to the start, so
            // moveCursorToEnd puts it back at the end.
            Editable newText = view.getEditText().getText();
            view.getEditText().setText("\t" + newText);
            view.moveCursorToEnd();
        }, null));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_zsj, false, null, view -> {
            ToastUtils.showShort("减少缩进");
            // replaceFirst removes the first tab anywhere in the text, not only a leading one; for
            // example, "a", tab, "b" becomes "ab".
            view.getEditText().setText(view.getEditText().getText().toString().replaceFirst("\t", ""));
            view.moveCursorToEnd();
        }, null));
        // All four prefix entries cancel to PrefixType.NONE, which the prefix observer turns into
        // a prefix swap on the bound line.
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_lb1, true, PrefixType.LETTER, view -> setLetterPrefix(view), view -> resetPrefix(view)));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_2, true, PrefixType.NUMBER, view -> setNumberPrefix(view), view -> resetNumberPrefix(view)));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_lb3, true, PrefixType.DOT, view -> setDotPrefix(view), view -> resetDotPrefix(view)));
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_lb4, true, PrefixType.RECT, view -> setRectPrefix(view), view -> resetRectPrefix(view)));


    }

    private void resetDotPrefix(RichTextView view) {
        viewModel.prefixValue.setValue(PrefixType.NONE);
    }

    private void resetItalic(RichTextView view) {
        viewModel.textStyleValue.setValue(Typeface.NORMAL);
    }

    private void resetTextFlags(RichTextView view) {
        // The flags observer ORs ANTI_ALIAS_FLAG into this value, giving LINEAR_TEXT_FLAG |
        // ANTI_ALIAS_FLAG, the same flags RichTextView uses for normal text, so the underline goes
        // away.
        viewModel.textFlagsValue.setValue(Paint.LINEAR_TEXT_FLAG);
    }

    private void resetGravityRight(RichTextView view) {
        // Every alignment cancel falls back to left, the gravity a RichTextView starts with.
        viewModel.gravityValue.setValue(Gravity.LEFT);
    }


    private void resetBold(RichTextView view) {
        viewModel.textStyleValue.setValue(Typeface.NORMAL);
    }

    private void resetGravityLeft(RichTextView view) {
        viewModel.gravityValue.setValue(Gravity.LEFT);
    }

    private void resetGravityCenter(RichTextView view) {
        viewModel.gravityValue.setValue(Gravity.LEFT);
    }

    private void setGravityCenter(RichTextView view) {
        viewModel.gravityValue.setValue(Gravity.CENTER);
    }

    private void setGravityRight(RichTextView view) {
        viewModel.gravityValue.setValue(Gravity.RIGHT);
    }

    private void setRectPrefix(RichTextView view) {
        viewModel.prefixValue.setValue(PrefixType.RECT);
    }

    private void setDotPrefix(RichTextView view) {
        viewModel.prefixValue.setValue(PrefixType.DOT);
    }

    private void setNumberPrefix(RichTextView view) {
        viewModel.prefixValue.setValue(PrefixType.NUMBER);
    }

    private void setLetterPrefix(RichTextView view) {
        viewModel.prefixValue.setValue(PrefixType.LETTER);
    }

    private void setGravityLeft(RichTextView view) {
        // Left alignment is also set directly on the EditText as well as through the observer, so
        // this action needs a non-null view.
        view.getEditText().setGravity(Gravity.LEFT);
        viewModel.gravityValue.setValue(Gravity.LEFT);
    }

    private void setUnderline(RichTextView view) {
        viewModel.textFlagsValue.setValue(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void setItalic(RichTextView view) {
        viewModel.textStyleValue.setValue(Typeface.ITALIC);
    }

    private void resetPrefix(RichTextView view) {
        viewModel.prefixValue.setValue(PrefixType.NONE);
    }

    private void resetNumberPrefix(RichTextView view) {
        viewModel.prefixValue.setValue(PrefixType.NONE);
    }


    private void resetRectPrefix(RichTextView view) {
        viewModel.prefixValue.setValue(PrefixType.NONE);
    }

    private void setBold(RichTextView view) {
        viewModel.textStyleValue.setValue(Typeface.BOLD);
    }

    private void bindObservers() {
        // Each observer is tied to the host's lifecycle and does nothing until bindTextView has
        // set targetView. Typeface.defaultFromStyle swaps in a default typeface with the chosen
        // style, dropping any custom one.
        viewModel.textStyleValue.observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer style) {
                if (targetView != null) {
                    targetView.getEditText().setTypeface(Typeface.defaultFromStyle(style));
                }
            }
        });
        viewModel.textFlagsValue.observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer f) {
                if (targetView != null) {
                    // setFlags replaces all flags, so f is combined with anti-aliasing; for f =
                    // UNDERLINE_TEXT_FLAG the text ends up underlined and smoothed, and any
                    // strike-through from a finished line is cleared. The style value read next
                    // must be non-null for the unboxing in defaultFromStyle.
                    targetView.getEditText().getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | f);
                    targetView.getEditText().setTypeface(Typeface.defaultFromStyle(viewModel.textStyleValue.getValue()));
                }
            }
        });
        viewModel.gravityValue.observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer g) {
                if (targetView != null) {
                    // Goes through RichTextView.setGravity, so the line's stored gravity stays in
                    // step with its EditText.
                    targetView.setGravity(g);
                }
            }
        });

        viewModel.prefixValue.observe((LifecycleOwner) context, new Observer<PrefixType>() {
            @Override
            public void onChanged(PrefixType type) {
                // Skipped until a view has been bound, as in the observers above.
                if (targetView != null) {
                    targetView.setPrefixType(type);
                }
            }
        });
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int positon, Object dataBean) {
                TextPropertyModifier modifier = modifiers.get(positon);
                // The checked flag flips first, then the set or cancel action runs. A modifier
                // without a cancel action never stays checked and runs its action on every tap.
                // Consumer.accept needs API 24, hence the version checks.
                boolean checked = !modifier.checked;
                // Example: with bold unchecked, checked becomes true, the stored flag becomes true
                // and setBold runs; the next tap gives false and resetBold runs instead.
                modifier.checked = checked && modifier.cancelModify != null;
                if (checked || modifier.cancelModify == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // targetView is passed as it is, and it is null until bindTextView has
                        // run.
                        modifier.modifyTextProperty.accept(targetView);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Consumer<RichTextView> cancel = modifier.cancelModify;
                        if (cancel != null) {
                            cancel.accept(targetView);
                        }
                    }
                }


            }
        });
    }

    /**
     * A modifier counts as active when its value equals any one of the four current properties.
     * Which property it belongs to is not checked. flags is the full paint flag set, of which only
     * the underline bit is compared.
     */
    public boolean isModifierActive(TextPropertyModifier modifier, int textStyle, int flags, int gravity, PrefixType prefixType) {
        // The property value is boxed, so equals can only match an Integer against the int
        // arguments and a PrefixType against prefixType; a null value, as on the indent entries,
        // is never active.
        Object value = modifier.propertyValue;
        boolean changeTextStyle = (value != null) && value.equals(textStyle);
        // Example: flags of ANTI_ALIAS_FLAG | UNDERLINE_TEXT_FLAG mask to UNDERLINE_TEXT_FLAG,
        // which equals the underline entry's value, while flags without underline mask to 0.
        boolean changeFlags = (value != null) && (value.equals(flags & Paint.UNDERLINE_TEXT_FLAG));
        boolean changeGravity = (value != null) && (value.equals(gravity));
        boolean changePrefix = (value != null) && (value.equals(prefixType));
        return changeTextStyle || changeFlags || changeGravity || changePrefix;
    }


    public void bindTextView(RichTextView view) {
        targetView = view;
        // The current look is read straight from the line's EditText and fields, so the checked
        // marks follow what is shown rather than the view model's last values.
        int textStyle = view.getEditText().getTypeface().getStyle();
        int flags = view.getEditText().getPaint().getFlags();
        int gravity = view.getGravity();
        PrefixType prefixType = view.getTextPrefix().prefixType;
        for (TextPropertyModifier modifier : modifiers) {
            modifier.checked = isModifierActive(modifier, textStyle, flags, gravity, prefixType);
        }
        // LiveData notifies active observers on every setValue, even with an unchanged value, so
        // these reapply the values to the newly bound line, and the prefix observer calls
        // setPrefixType with the line's own type. textFlagsValue is not republished, so it keeps
        // whatever was set last.
        viewModel.textStyleValue.setValue(textStyle);
        viewModel.gravityValue.setValue(gravity);
        viewModel.prefixValue.setValue(prefixType);
    }
}
