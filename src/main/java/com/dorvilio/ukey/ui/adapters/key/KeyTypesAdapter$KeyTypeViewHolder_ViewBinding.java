/*
 * Fills the six view fields of KeyTypesAdapter.KeyTypeViewHolder from one key-type row and nulls
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus "_ViewBinding". Both the collapsed view and the drop-down view inflate
 * item_key_type, so this one binding fits either.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class KeyTypesAdapter$KeyTypeViewHolder_ViewBinding implements Unbinder {
  private KeyTypesAdapter.KeyTypeViewHolder target;

  public KeyTypesAdapter$KeyTypeViewHolder_ViewBinding(KeyTypesAdapter.KeyTypeViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field named in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.caProviders = Utils.findRequiredViewAsType(source, R.id.caProviders, "field 'caProviders'", TextView.class);
    target.fileExtensions = Utils.findRequiredViewAsType(source, R.id.fileExtensions, "field 'fileExtensions'", TextView.class);
    target.iconName = Utils.findRequiredViewAsType(source, R.id.iconName, "field 'iconName'", TextView.class);
    target.iconWrapper = Utils.findRequiredViewAsType(source, R.id.iconWrapper, "field 'iconWrapper'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KeyTypesAdapter.KeyTypeViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.caProviders = null;
    target.fileExtensions = null;
    target.iconName = null;
    target.iconWrapper = null;
  }
}
