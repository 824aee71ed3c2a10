/*
 * Turns Android layout resource ids and root-view tags into the matching binding objects for
 * nineteen layouts, and resolves binding-id numbers to names. A lookup goes from the R.layout id
 * to a local index from 1 to 19 through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that index then
 * checks that the root view's tag is the exact expected string before it constructs the binding.
 * getLayoutId does the reverse trip, from a tag string to an R.layout id, through
 * LayoutNameLookup. The two static tables and the switch must agree entry for entry.
 * collectDependencies names three further mappers so that layouts and ids outside this table can
 * also be resolved.
 */
package com.prilania.editor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jnote.dkydk.R;
import com.prilania.editor.databinding.ActivityArticleDetailBindingImpl;
import com.prilania.editor.databinding.ActivityArticleListBindingImpl;
import com.prilania.editor.databinding.ActivityCategoryListBindingImpl;
import com.prilania.editor.databinding.ActivityLauncherBindingImpl;
import com.prilania.editor.databinding.ActivityMainBindingImpl;
import com.prilania.editor.databinding.ActivityNoteEditBindingImpl;
import com.prilania.editor.databinding.DialogDoodleBindingImpl;
import com.prilania.editor.databinding.FraAudioBindingImpl;
import com.prilania.editor.databinding.FraBackgroundBindingImpl;
import com.prilania.editor.databinding.FraEraserSizeBindingImpl;
import com.prilania.editor.databinding.FraImageStickerBindingImpl;
import com.prilania.editor.databinding.FraMainMyBindingImpl;
import com.prilania.editor.databinding.FraMainOneBindingImpl;
import com.prilania.editor.databinding.FraMainThreeBindingImpl;
import com.prilania.editor.databinding.FraMainTwoBindingImpl;
import com.prilania.editor.databinding.FraPencilColorBindingImpl;
import com.prilania.editor.databinding.FraPickerBindingImpl;
import com.prilania.editor.databinding.FraTextBindingImpl;
import com.prilania.editor.databinding.FraTextStickerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled during class initialization, so
 * instances can be created freely and share the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because the lookup below returns 0 for an unknown key, and 0 must
   * keep meaning "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYARTICLELIST = 2;

  private static final int LAYOUT_ACTIVITYCATEGORYLIST = 3;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYNOTEEDIT = 6;

  private static final int LAYOUT_DIALOGDOODLE = 7;

  private static final int LAYOUT_FRAAUDIO = 8;

  private static final int LAYOUT_FRABACKGROUND = 9;

  private static final int LAYOUT_FRAERASERSIZE = 10;

  private static final int LAYOUT_FRAIMAGESTICKER = 11;

  private static final int LAYOUT_FRAMAINMY = 12;

  private static final int LAYOUT_FRAMAINONE = 13;

  private static final int LAYOUT_FRAMAINTHREE = 14;

  private static final int LAYOUT_FRAMAINTWO = 15;

  private static final int LAYOUT_FRAPENCILCOLOR = 16;

  private static final int LAYOUT_FRAPICKER = 17;

  private static final int LAYOUT_FRATEXT = 18;

  private static final int LAYOUT_FRATEXTSTICKER = 19;

  /**
   * Keys are R.layout ids and values are the local indexes above. SparseIntArray.get returns 0 for
   * a missing key, which getDataBinder reads as "not handled here". The initial capacity of 19
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each layout needs four matching pieces: a constant above, a line here, a case in
    // getDataBinder and a tag entry in LayoutNameLookup. Leaving one out makes that layout fall
    // through to null or fail its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_list, LAYOUT_ACTIVITYARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_list, LAYOUT_ACTIVITYCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_edit, LAYOUT_ACTIVITYNOTEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_doodle, LAYOUT_DIALOGDOODLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_audio, LAYOUT_FRAAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_background, LAYOUT_FRABACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_eraser_size, LAYOUT_FRAERASERSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_image_sticker, LAYOUT_FRAIMAGESTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_pencil_color, LAYOUT_FRAPENCILCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_picker, LAYOUT_FRAPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_text, LAYOUT_FRATEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_text_sticker, LAYOUT_FRATEXTSTICKER);
  }

  /**
   * Builds a new list of three new mapper instances on each call. These cover the data binding
   * base adapters and two other packages, so their layouts and binding ids can be resolved
   * alongside this table.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.library.middle.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a binding-id number to its name through BrIdLookup; only 0 and 1 are stored, so any other
   * id yields null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.brIdNames.get(localId);
  }

  /**
   * Example: R.layout.fra_text maps to index 18, so the view's tag must equal "layout/fra_text_0"
   * and the result is a new FraTextBindingImpl. A matching layout id with a wrong tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A non-positive index means the id is not in the table. The method then skips to the final
    // null, which leaves the layout to whichever other mapper handles it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout in the table must come with a tagged root view, because the tag is what gets
      // checked against the expected string; a missing tag is a hard error rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARTICLEDETAIL: {
          // equals is called on the literal, so a tag of another type or another string simply
          // fails the match and reaches the exception, whose message includes the received tag for
          // diagnosis.
          if ("layout/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLELIST: {
          if ("layout/activity_article_list_0".equals(tag)) {
            return new ActivityArticleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYLIST: {
          if ("layout/activity_category_list_0".equals(tag)) {
            return new ActivityCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTEEDIT: {
          if ("layout/activity_note_edit_0".equals(tag)) {
            return new ActivityNoteEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOODLE: {
          if ("layout/dialog_doodle_0".equals(tag)) {
            return new DialogDoodleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_doodle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAAUDIO: {
          if ("layout/fra_audio_0".equals(tag)) {
            return new FraAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRABACKGROUND: {
          if ("layout/fra_background_0".equals(tag)) {
            return new FraBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_background is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAERASERSIZE: {
          if ("layout/fra_eraser_size_0".equals(tag)) {
            return new FraEraserSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_eraser_size is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAIMAGESTICKER: {
          if ("layout/fra_image_sticker_0".equals(tag)) {
            return new FraImageStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_image_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if ("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAPENCILCOLOR: {
          if ("layout/fra_pencil_color_0".equals(tag)) {
            return new FraPencilColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_pencil_color is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAPICKER: {
          if ("layout/fra_picker_0".equals(tag)) {
            return new FraPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATEXT: {
          if ("layout/fra_text_0".equals(tag)) {
            return new FraTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATEXTSTICKER: {
          if ("layout/fra_text_sticker_0".equals(tag)) {
            return new FraTextStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_text_sticker is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, for example "layout/fra_picker_0"
   * gives R.layout.fra_picker. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameLookup.layoutIdsByName.get(tag);
    // The null check comes before unboxing, because unboxing a missing map value would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding spans several root views. A null or empty array returns
   * null before any lookup, and only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a layout id found in the table passes the tag check and then
      // falls through to the final null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * A nested holder whose table is filled on first use of the class, so the names are built only
   * when convertBrIdToString is first called.
   */
  private static class BrIdLookup {
    /**
     * Capacity 2 equals the two entries below: 0 is "_all" and 1 is "onClickListener".
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "onClickListener");
    }
  }

  /**
   * Holds the inverse of the tag strings checked in getDataBinder. Each key must match its case's
   * literal exactly, or getLayoutId and getDataBinder disagree about the same layout.
   */
  private static class LayoutNameLookup {
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(19);

    static {
      layoutIdsByName.put("layout/activity_article_detail_0", R.layout.activity_article_detail);
      layoutIdsByName.put("layout/activity_article_list_0", R.layout.activity_article_list);
      layoutIdsByName.put("layout/activity_category_list_0", R.layout.activity_category_list);
      layoutIdsByName.put("layout/activity_launcher_0", R.layout.activity_launcher);
      layoutIdsByName.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByName.put("layout/activity_note_edit_0", R.layout.activity_note_edit);
      layoutIdsByName.put("layout/dialog_doodle_0", R.layout.dialog_doodle);
      layoutIdsByName.put("layout/fra_audio_0", R.layout.fra_audio);
      layoutIdsByName.put("layout/fra_background_0", R.layout.fra_background);
      layoutIdsByName.put("layout/fra_eraser_size_0", R.layout.fra_eraser_size);
      layoutIdsByName.put("layout/fra_image_sticker_0", R.layout.fra_image_sticker);
      layoutIdsByName.put("layout/fra_main_my_0", R.layout.fra_main_my);
      layoutIdsByName.put("layout/fra_main_one_0", R.layout.fra_main_one);
      layoutIdsByName.put("layout/fra_main_three_0", R.layout.fra_main_three);
      layoutIdsByName.put("layout/fra_main_two_0", R.layout.fra_main_two);
      layoutIdsByName.put("layout/fra_pencil_color_0", R.layout.fra_pencil_color);
      layoutIdsByName.put("layout/fra_picker_0", R.layout.fra_picker);
      layoutIdsByName.put("layout/fra_text_0", R.layout.fra_text);
      layoutIdsByName.put("layout/fra_text_sticker_0", R.layout.fra_text_sticker);
    }
  }
}
