/*
 * Binds a level-picker dialog layout with three text views, two numbered levels and a normal one,
 * under a LinearLayout root. inflate builds the tree and passes its root to bind, which looks up
 * the three views in order and builds the instance only if every one is found. Otherwise a
 * NullPointerException names the first view missing, so a built instance never holds a null field.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class DialogHiddenDangerLevelBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView level1Tv;

  @NonNull
  public final TextView level2Tv;

  @NonNull
  public final TextView levelNormalTv;

  private DialogHiddenDangerLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView level1Tv, @NonNull TextView level2Tv, @NonNull TextView levelNormalTv) {
    this.rootView = rootView;
    this.level1Tv = level1Tv;
    this.level2Tv = level2Tv;
    this.levelNormalTv = levelNormalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHiddenDangerLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHiddenDangerLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; keeping attachToRoot false makes
    // inflate return the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_hidden_danger_level, parent, false);
    // Requires a non-null parent when true; the root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHiddenDangerLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Checked first; if level_1_tv and level_normal_tv are both absent, only level_1_tv is
      // reported.
      id = R.id.level_1_tv;
      TextView level1Tv = rootView.findViewById(id);
      if (level1Tv == null) {
        break missingId;
      }

      id = R.id.level_2_tv;
      TextView level2Tv = rootView.findViewById(id);
      if (level2Tv == null) {
        break missingId;
      }

      id = R.id.level_normal_tv;
      TextView levelNormalTv = rootView.findViewById(id);
      if (levelNormalTv == null) {
        break missingId;
      }

      // All three level views were found; the cast requires the layout root to be a LinearLayout.
      return new DialogHiddenDangerLevelBinding((LinearLayout) rootView, level1Tv, level2Tv,
          levelNormalTv);
    }
    // The failed lookup's id is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
