/*
 * Maps the nine layout resource ids of this module to their data-binding classes. getDataBinder
 * first turns the resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against that layout's expected tag string before it builds the
 * binding. getLayoutId works the other way, from tag to resource id, through LayoutIdMap. Both
 * tables must list the same layouts with matching tag strings, or one direction of lookup fails.
 * collectDependencies returns the base-adapters and com.chad.library mappers, so their layouts are
 * resolved by their own code.
 */
package com.tc.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvarix.ovh.R;

import binding.PrivacyActivityBinding;
import binding.PsdActivityBinding;
import binding.QaActivityBinding;
import binding.SetFontStyleActivityBinding;
import binding.VipActivityBinding;
import binding.NavigationBarModuleBinding;
import binding.NavigationBarBinding;
import binding.OtherKefuBinding;
import binding.WxKefuBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key. That
   * keeps 0 free to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYPRIVACY = 1;

  private static final int LAYOUT_ACTIVITYPSD = 2;

  private static final int LAYOUT_ACTIVITYQA = 3;

  private static final int LAYOUT_ACTIVITYSETFONTSTYLE = 4;

  private static final int LAYOUT_ACTIVITYVIP = 5;

  private static final int LAYOUT_MERGENAVIGATIONBARMODULE = 6;

  private static final int LAYOUT_NAVIGATIONBAR = 7;

  private static final int LAYOUT_OTHERKEFU = 8;

  private static final int LAYOUT_WXKEFU = 9;

  /**
   * Its capacity of 9 matches the nine puts in the static block. A new layout needs an entry here,
   * a constant, a switch case and a LayoutIdMap entry.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_psd, LAYOUT_ACTIVITYPSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qa, LAYOUT_ACTIVITYQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_font_style, LAYOUT_ACTIVITYSETFONTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_navigation_bar_module, LAYOUT_MERGENAVIGATIONBARMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_bar, LAYOUT_NAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_kefu, LAYOUT_OTHERKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_kefu, LAYOUT_WXKEFU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0, skips the whole block and falls through to return null,
    // which lets another mapper handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding layouts carry a tag on their root view. A null tag means the view did not come
      // from a binding layout, and this is reported as a hard error rather than null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRIVACY: {
          // The tag is compared as well as the id, so a view whose root tag differs from the
          // expected string throws instead of getting a binding over the wrong views. The same
          // pattern repeats for every case below.
          if("layout/activity_privacy_0".equals(tag)) {
            return new PrivacyActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPSD: {
          if("layout/activity_psd_0".equals(tag)) {
            return new PsdActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_psd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQA: {
          if("layout/activity_qa_0".equals(tag)) {
            return new QaActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETFONTSTYLE: {
          if("layout/activity_set_font_style_0".equals(tag)) {
            return new SetFontStyleActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_set_font_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if("layout/activity_vip_0".equals(tag)) {
            return new VipActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGENAVIGATIONBARMODULE: {
          if("layout/merge_navigation_bar_module_0".equals(tag)) {
            return new NavigationBarModuleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for merge_navigation_bar_module is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONBAR: {
          if("layout/navigation_bar_0".equals(tag)) {
            return new NavigationBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERKEFU: {
          if("layout/other_kefu_0".equals(tag)) {
            return new OtherKefuBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for other_kefu is invalid. Received: " + tag);
        }
        case  LAYOUT_WXKEFU: {
          if("layout/wx_kefu_0".equals(tag)) {
            return new WxKefuBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for wx_kefu is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup. No layout here is handled as a multi-root
    // binding, so even a known layout with a valid tag returns null after the tag check.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name in this module, and every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value the id lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static final class LayoutIdMap {
    /**
     * Keys are the exact strings getDataBinder compares against, and values are the resource ids
     * used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(9);
    static {
      tagToLayoutId.put("layout/activity_privacy_0", R.layout.activity_privacy);
      tagToLayoutId.put("layout/activity_psd_0", R.layout.activity_psd);
      tagToLayoutId.put("layout/activity_qa_0", R.layout.activity_qa);
      tagToLayoutId.put("layout/activity_set_font_style_0", R.layout.activity_set_font_style);
      tagToLayoutId.put("layout/activity_vip_0", R.layout.activity_vip);
      tagToLayoutId.put("layout/merge_navigation_bar_module_0", R.layout.merge_navigation_bar_module);
      tagToLayoutId.put("layout/navigation_bar_0", R.layout.navigation_bar);
      tagToLayoutId.put("layout/other_kefu_0", R.layout.other_kefu);
      tagToLayoutId.put("layout/wx_kefu_0", R.layout.wx_kefu);
    }
  }
}
