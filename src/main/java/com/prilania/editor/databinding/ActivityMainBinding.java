/*
 * Holds the main screen's views, a ViewPager2 and four radio buttons, each looked up once by id
 * when the binding is built.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.RadioButton;
import androidx.viewpager2.widget.ViewPager2;
import com.jnote.dkydk.R;

/**
 * Binding of layout activity_main, written as the data binding compiler would generate it.
 */
public abstract class ActivityMainBinding extends NoVariablesBinding {
    public final ViewPager2 mainPage;
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final RadioButton rbMy;

    /**
     * A field stays null if its id is absent from the inflated layout, since findViewById returns
     * null there rather than failing.
     */
    protected ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        mainPage = root.findViewById(R.id.main_page);
        rbOne = root.findViewById(R.id.rb_one);
        rbTwo = root.findViewById(R.id.rb_two);
        rbThree = root.findViewById(R.id.rb_three);
        rbMy = root.findViewById(R.id.rb_my);
    }
}
