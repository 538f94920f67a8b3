/*
 * Resolves data-binding classes for this module's layouts. A layout resource id is mapped to a
 * local constant, the view's root tag is checked, and the matching generated binding is built.
 * Only dialog_room_chat is registered; other layouts return null here, so the mappers from
 * collectDependencies can handle them. Two static tables turn tags back into layout ids and
 * binding-variable ids back into names.
 */
package com.dornera.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornera.app.databinding.DialogRoomChatBindingImpl;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGROOMCHAT = 1;

  /**
   * SparseIntArray.get returns 0 for an unknown key, so lookups test for a value above 0 and the
   * local constants start at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.dialog_room_chat, LAYOUT_DIALOGROOMCHAT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGROOMCHAT: {
          // The tag must match exactly, including the _0 suffix; a tagged view with any other tag
          // throws instead of returning null.
          if ("layout/dialog_room_chat_0".equals(tag)) {
            return new DialogRoomChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_chat is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null; // no support for merge layouts right now
    }
    final int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id missing from the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new x.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable ids in order: 0 is the reserved _all entry and 1 is viewModel.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_room_chat_0", R.layout.dialog_room_chat);
    }
  }
}
