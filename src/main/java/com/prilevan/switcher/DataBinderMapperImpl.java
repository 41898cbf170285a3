/*
 * Maps this module's layout resources to their data-binding classes for the data-binding runtime.
 * A layout resource id is first turned into a local index 1–16 through layoutIndexes, and
 * getDataBinder switches on that index. It then checks the root view's tag and builds the matching
 * binding. InnerLayoutIdLookup holds the reverse map from tag string to resource id for
 * getLayoutId. collectDependencies names the mappers of library modules. Both tables and the
 * switch list the same sixteen layouts, so a new layout needs an entry in all three.
 */
package com.prilevan.switcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityContainerBindingImpl;
import databinding.ActivityFileTransferBindingImpl;
import databinding.ActivityMain2BindingImpl;
import databinding.ActivityRadarScanningBindingImpl;
import databinding.ActivityResultBindingImpl;
import databinding.ActivitySplashBindingImpl;
import databinding.ActivitySwitchFileBindingImpl;
import databinding.ActivityVipMiddleBindingImpl;
import databinding.AppMergeNavigationBarModuleBindingImpl;
import databinding.FragmentHomeBindingImpl;
import databinding.FragmentHomeRecordBindingImpl;
import databinding.FragmentImageBindingImpl;
import databinding.FragmentLinkpcBindingImpl;
import databinding.FragmentScanBindingImpl;
import databinding.FragmentToupingBindingImpl;
import databinding.SettingsActivityBindingImpl;

/**
 * Knows only the sixteen layouts listed below; anything else yields null or 0 so that other
 * mappers can answer.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to local index 1–16. SparseIntArray.get returns 0 for an absent key, and 0 is
   * never used as an index, so 0 means "not a layout of this module".
   */
  public static final SparseIntArray layoutIndexes;

  static {
    // Capacity 16 equals the number of entries put below, so the array never grows.
    final SparseIntArray indexer = new SparseIntArray(16);
    layoutIndexes = indexer;
    // Indexes must stay in step with the case labels in getDataBinder; renumbering one without the
    // other builds the wrong binding class.
    indexer.put(com.zenvarix.ovh.R.layout.activity_container, 1);
    indexer.put(com.zenvarix.ovh.R.layout.activity_file_transfer, 2);
    indexer.put(com.zenvarix.ovh.R.layout.activity_main2, 3);
    indexer.put(com.zenvarix.ovh.R.layout.activity_radar_scanning, 4);
    indexer.put(com.zenvarix.ovh.R.layout.activity_result, 5);
    indexer.put(com.zenvarix.ovh.R.layout.activity_splash, 6);
    indexer.put(com.zenvarix.ovh.R.layout.activity_switch_file, 7);
    indexer.put(com.zenvarix.ovh.R.layout.activity_vip_middle, 8);
    indexer.put(com.zenvarix.ovh.R.layout.app_merge_navigation_bar_module, 9);
    indexer.put(com.zenvarix.ovh.R.layout.fragment_home, 10);
    indexer.put(com.zenvarix.ovh.R.layout.fragment_home_record, 11);
    indexer.put(com.zenvarix.ovh.R.layout.fragment_image, 12);
    indexer.put(com.zenvarix.ovh.R.layout.fragment_linkpc, 13);
    indexer.put(com.zenvarix.ovh.R.layout.fragment_scan, 14);
    indexer.put(com.zenvarix.ovh.R.layout.fragment_touping, 15);
    indexer.put(com.zenvarix.ovh.R.layout.settings_activity, 16);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list has three fixed entries, so it is sized to 3.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Library mappers are listed so bindings for layouts that live in those modules can still be
    // resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tc.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource id of activity_splash gives 6, while an id from another module
    // gives 0 and falls through to the null return.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout and variant. It is checked before the switch, so a
      // view inflated without binding markup fails loudly instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the "_0" variant is accepted. Any other tag, such as one from a different layout
          // passed with this id, throws IllegalArgumentException with the tag received.
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_file_transfer_0".equals(tag)) {
            return new ActivityFileTransferBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_file_transfer is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_main2_0".equals(tag)) {
            return new ActivityMain2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_radar_scanning_0".equals(tag)) {
            return new ActivityRadarScanningBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_radar_scanning is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_switch_file_0".equals(tag)) {
            return new ActivitySwitchFileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_switch_file is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_vip_middle_0".equals(tag)) {
            return new ActivityVipMiddleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_vip_middle is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/app_merge_navigation_bar_module_0".equals(tag)) {
            return new AppMergeNavigationBarModuleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for app_merge_navigation_bar_module is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_home_record_0".equals(tag)) {
            return new FragmentHomeRecordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home_record is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_linkpc_0".equals(tag)) {
            return new FragmentLinkpcBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_linkpc is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_scan_0".equals(tag)) {
            return new FragmentScanBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_touping_0".equals(tag)) {
            return new FragmentToupingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_touping is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/settings_activity_0".equals(tag)) {
            return new SettingsActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIndexes. Every known index either returns a
    // binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never out of bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // For a known layout only the first view's tag is checked. No case here builds a binding from
    // several root views, so every path that does not throw ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // No layout of this module declares a binding variable.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder. "layout/fragment_scan_0" gives the fragment_scan
    // resource id, and an unknown tag, or a null one (HashMap accepts null keys), gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Tag string to resource id, keyed by the same "layout/<name>_0" strings that getDataBinder
   * compares against.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Sixteen entries, one per layout in layoutIndexes.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_container_0", com.zenvarix.ovh.R.layout.activity_container);
      sKeys.put("layout/activity_file_transfer_0", com.zenvarix.ovh.R.layout.activity_file_transfer);
      sKeys.put("layout/activity_main2_0", com.zenvarix.ovh.R.layout.activity_main2);
      sKeys.put("layout/activity_radar_scanning_0", com.zenvarix.ovh.R.layout.activity_radar_scanning);
      sKeys.put("layout/activity_result_0", com.zenvarix.ovh.R.layout.activity_result);
      sKeys.put("layout/activity_splash_0", com.zenvarix.ovh.R.layout.activity_splash);
      sKeys.put("layout/activity_switch_file_0", com.zenvarix.ovh.R.layout.activity_switch_file);
      sKeys.put("layout/activity_vip_middle_0", com.zenvarix.ovh.R.layout.activity_vip_middle);
      sKeys.put("layout/app_merge_navigation_bar_module_0", com.zenvarix.ovh.R.layout.app_merge_navigation_bar_module);
      sKeys.put("layout/fragment_home_0", com.zenvarix.ovh.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_record_0", com.zenvarix.ovh.R.layout.fragment_home_record);
      sKeys.put("layout/fragment_image_0", com.zenvarix.ovh.R.layout.fragment_image);
      sKeys.put("layout/fragment_linkpc_0", com.zenvarix.ovh.R.layout.fragment_linkpc);
      sKeys.put("layout/fragment_scan_0", com.zenvarix.ovh.R.layout.fragment_scan);
      sKeys.put("layout/fragment_touping_0", com.zenvarix.ovh.R.layout.fragment_touping);
      sKeys.put("layout/settings_activity_0", com.zenvarix.ovh.R.layout.settings_activity);
    }
  }
}
