/*
 * Binds the five profile views of MineInfoActivity (user name, sex, signature, avatar and
 * nickname) from their layout ids, casting each one to its field's type. A missing id makes bind
 * fail, and unbind sets every field to null so the activity's views can be released.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class MineInfoActivity$$ViewBinder<T extends MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.tv_username, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.tv_sex, "field 'sexTv'");
    // The layout id is spelled tv_signture while the field is signatureTv; both spellings must
    // stay as they are to match the layout and the activity.
    view = finder.findRequiredView(source, R.id.tv_signture, "field 'signatureTv'");
    target.signatureTv = finder.castView(view, R.id.tv_signture, "field 'signatureTv'");
    view = finder.findRequiredView(source, R.id.img_face, "field 'faceImg'");
    target.faceImg = finder.castView(view, R.id.img_face, "field 'faceImg'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.tv_nickname, "field 'nicknameTv'");
  }

  @Override public void unbind(T target) {
    target.userNameTv = null;
    target.sexTv = null;
    target.signatureTv = null;
    target.faceImg = null;
    target.nicknameTv = null;
  }
}
