/*
 * Binds the four views of PictureActivity that sit outside the list: the avatar, the reply label,
 * the comment input and the publish button. bind() looks up each one by id and casts it to its
 * field's type. unbind() clears all four fields.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class PictureActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.PictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these ids is missing from the activity's layout, bind() stops with an error naming
    // the field.
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.tv_huifu, "field 'tv_huifu'");
    target.tv_huifu = finder.castView(view, R.id.tv_huifu, "field 'tv_huifu'");
    view = finder.findRequiredView(source, R.id.edt_comment, "field 'edt_comment'");
    target.edt_comment = finder.castView(view, R.id.edt_comment, "field 'edt_comment'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btn_publish'");
    target.btn_publish = finder.castView(view, R.id.btn_publish, "field 'btn_publish'");
  }

  @Override
  public void unbind(T target) {
    // The header grid and the list are not handled here, because PictureActivity finds or receives
    // them itself.
    target.img_head = null;
    target.tv_huifu = null;
    target.edt_comment = null;
    target.btn_publish = null;
  }
}
