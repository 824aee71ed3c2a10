/*
 * Builds one editable line of a rich-text note: a checkbox beside an EditText, inflated into this
 * Flexbox container. A line is either restored from a saved RichViewInfo or created after a
 * previous line, in which case it takes a list prefix derived from that line's prefix. Pressing
 * enter with the caret at the end hands the line to onEnterListener, so the caller can add the
 * next line. The edit state drives the checkbox's visibility and the text's color and
 * strike-through, and setPrefixType swaps the leading prefix text in place.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.jnote.dkydk.R;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.RichViewInfo;
import com.prilania.editor.entitys.TextPrefix;
import com.prilania.editor.entitys.WithEditStateView;

import java.util.function.Consumer;

public class RichTextView extends FlexboxLayout implements CompoundButton.OnCheckedChangeListener, WithEditStateView {
    private final Context context;
    private View inflatedView;
    private final Consumer<RichTextView> onEnterListener;

    private CheckBox checkBox;
    private EditText editText;

    private Integer gravity = Gravity.LEFT;
    private EditState editState = EditState.NORMAL;
    private RichTextView previousView;
    private TextPrefix textPrefix = new TextPrefix(PrefixType.NONE, "");
    private RichViewInfo viewInfo;

    /**
     * Restores a saved line; previousView stays null, so initState applies the saved content and
     * style instead of a derived prefix.
     */
    public RichTextView(Context context, RichViewInfo info, Consumer<RichTextView> onEnterListener) {
        super(context);
        this.context = context;
        this.viewInfo = info;
        this.onEnterListener = onEnterListener;
        initViews();
        initState();
        bindListeners();
    }

    /**
     * Creates a line that follows previousView; viewInfo stays null, so only the derived prefix is
     * applied. Both constructors run initViews first because initState and bindListeners use the
     * checkbox and EditText it looks up.
     */
    public RichTextView(Context context, RichTextView previousView, Consumer<RichTextView> onEnterListener) {
        super(context);
        this.context = context;
        this.previousView = previousView;
        this.onEnterListener = onEnterListener;
        initViews();
        initState();
        bindListeners();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children here and returns this view
        // itself, so the lookups below search this view's tree; each attached child also triggers
        // onViewAdded.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_rich_text, this);
        checkBox = inflatedView.findViewById(R.id.check_box);
        editText = inflatedView.findViewById(R.id.edit_text);
    }

    private void bindListeners() {
        checkBox.setOnCheckedChangeListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter only hands off to the listener when the caret is at the end of the text;
                // anywhere else false is returned and the EditText handles the key itself.
                boolean onEditEnd = editText.getSelectionStart() == editText.getText().length();
                if (onEditEnd) {
                    // A key-down event is handled, and so is a soft keyboard's action, which comes
                    // with no event.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Before the listener runs, this line stops being focusable in touch mode;
                        // the touch listener below turns that back on at the next touch. Returning
                        // true consumes the action. With no listener, or below API 24 where
                        // Consumer is not available, it falls through to false.
                        if (onEnterListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            editText.setFocusableInTouchMode(false);
                            onEnterListener.accept(RichTextView.this);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText's own handling once touch-mode
                // focus is restored.
                editText.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    private void applyTextStyle() {
        // Runs after setEditState(NORMAL), so the saved color and paint flags here replace the
        // black, unstruck defaults it set. Color.parseColor throws IllegalArgumentException if
        // textColor is not a color string it understands.
        editText.setText(viewInfo.content);
        //set typeface
        editText.setTypeface(Typeface.defaultFromStyle(viewInfo.textStyle));
        //paint flags
        editText.getPaint().setFlags(viewInfo.textFlags);
        //gravity
        setGravity(viewInfo.textGravity);
        //text size
        editText.setTextSize(viewInfo.textSize);
        //color
        editText.setTextColor(Color.parseColor(viewInfo.textColor));
    }

    private void applyInfo() {
        //prefix
        textPrefix = viewInfo.textPrefix;
        // Posted to the EditText's message queue, so the saved text and style are applied after
        // the constructor has returned rather than during it.
        editText.post(() -> {
            applyTextStyle();
        });

    }

    private void initState() {
        setEditState(EditState.NORMAL);
        if (previousView != null) {
            // The new line's whole text starts as the prefix derived from the previous line's
            // prefix.
            textPrefix = TextPrefix.getNextTextPrefix(previousView.getTextPrefix());
            editText.setText(textPrefix.getPrefixStr());
        }
        if (viewInfo != null) {
            applyInfo();
        }
    }


    private void focusEditText() {
        editText.requestFocus();
    }

    public void moveCursorToEnd() {
        // setText puts the caret at the start, so callers that replace the text call this
        // afterwards to put it back at the end.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public EditState getEditState() {
        return editState;
    }

    public EditText getEditText() {
        return editText;
    }

    public Integer getGravity() {
        return gravity;
    }

    public TextPrefix getTextPrefix() {
        return textPrefix;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            setEditState(EditState.FINISHED);
        } else {
            setEditState(EditState.EDITABLE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Each added child posts a focus request, so a freshly inflated line takes focus once its
        // children are attached.
        child.post(() -> {
            focusEditText();
        });
    }

    @Override
    public void setEditState(EditState state) {
        editState = state;
        switch (state) {
            case NORMAL:
                checkBox.setChecked(false);
                checkBox.setVisibility(View.GONE);
                editText.setTextColor(Color.BLACK);
                // Paint.setFlags replaces the whole flag set, so this also clears any
                // strike-through or underline left from earlier.
                editText.getPaint().setFlags(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
            case EDITABLE:
                checkBox.setChecked(false);
                checkBox.setVisibility(View.VISIBLE);
                editText.setTextColor(Color.BLACK);
                editText.getPaint().setFlags(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
            case FINISHED:
                // The grey, struck-through text marks a finished item; only a later move to NORMAL
                // or EDITABLE undoes it.
                checkBox.setChecked(true);
                checkBox.setVisibility(View.VISIBLE);
                //set text color grey
                editText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                //add strike through
                editText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
        }
    }

    public void setGravity(Integer gravity) {
        // The value is kept in a field because bindTextView reads it back through getGravity to
        // mark the alignment modifiers.
        this.gravity = gravity;
        editText.setGravity(gravity);
    }

    public void setPrefixType(PrefixType type) {
        String originalPrefix = textPrefix.getPrefixStr();
        textPrefix.updatePrefixType(type);
        String newPrefix = textPrefix.getPrefixStr();
        // replaceFirst treats originalPrefix as a regular expression and replaces only its first
        // match, so the text after the prefix stays as it is; for example, the old prefix followed
        // by "milk" becomes the new prefix followed by "milk".
        String newText = editText.getText().toString().replaceFirst(originalPrefix, newPrefix);
        editText.setText(newText);
        moveCursorToEnd();
    }
}
