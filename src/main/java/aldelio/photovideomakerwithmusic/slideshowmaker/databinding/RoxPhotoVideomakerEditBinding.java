/*
 * Binds the views of the rox_photo_videomaker_edit layout to typed final fields, so callers reach
 * them without doing their own id lookups. A caller either calls one of the inflate methods, which
 * inflate the layout and pass its root to bind, or calls bind directly on a view tree that is
 * already inflated. bind resolves each required id in a fixed sequence. Only when every lookup
 * succeeds does it call the private constructor, which stores the root and every view. The
 * resulting object holds no other state, and getRoot returns the RelativeLayout at the top of the
 * tree, which is the view a screen or parent should display.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.RoundedImageView;
import aldelio.photovideomakerwithmusic.slideshowmaker.ultraviewpager.UltraViewPager;

/**
 * Every field is final and set once in the constructor, so an instance either has all of its views
 * or is never created; bind throws rather than returning a partly filled binding.
 */
public final class RoxPhotoVideomakerEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires. Its type is RelativeLayout
   * because bind casts the root to that class before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final, so callers can change a view's state but cannot swap the
   * reference; each one comes from a lookup in bind that was checked for null.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView back2;

  @NonNull
  public final RelativeLayout brightBtn;

  @NonNull
  public final ImageView brightDone;

  @NonNull
  public final LinearLayout brightLay;

  @NonNull
  public final SeekBar brightSeek;

  @NonNull
  public final ImageView darkDone;

  @NonNull
  public final LinearLayout darkLay;

  @NonNull
  public final SeekBar darkSeek;

  @NonNull
  public final ImageView deleteEnd;

  @NonNull
  public final ImageView deleteStart;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView done2;

  @NonNull
  public final ImageView drawImg;

  @NonNull
  public final LinearLayout editLay;

  @NonNull
  public final RelativeLayout effectBtn;

  @NonNull
  public final ImageView effectImg;

  @NonNull
  public final RecyclerView effectList;

  @NonNull
  public final RelativeLayout endLay;

  @NonNull
  public final TextView endPage;

  @NonNull
  public final ImageView endTxtBg;

  @NonNull
  public final ImageView endbgimg;

  @NonNull
  public final RelativeLayout flipBtn;

  @NonNull
  public final RelativeLayout flipUdBtn;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout frameBtn;

  @NonNull
  public final ImageView frameImg;

  @NonNull
  public final RecyclerView frameList;

  /**
   * The lookup in bind declares RoundedImageView, so the view with this id must be of that class
   * or a subclass, not just any ImageView.
   */
  @NonNull
  public final RoundedImageView imgEnd;

  @NonNull
  public final RoundedImageView imgStart;

  @NonNull
  public final TextView ivBrightBT;

  @NonNull
  public final TextView ivEffectBT;

  @NonNull
  public final TextView ivFlipBT;

  @NonNull
  public final TextView ivFlipVBT;

  @NonNull
  public final TextView ivFrameBT;

  @NonNull
  public final TextView ivPaintBT;

  @NonNull
  public final TextView ivRotateBT;

  @NonNull
  public final TextView ivSaturationBT;

  @NonNull
  public final TextView ivSharpBT;

  @NonNull
  public final TextView ivStickerBT;

  @NonNull
  public final TextView ivTextBT;

  /**
   * Holds a nested binding for the banner view instead of the View itself, so the banner's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final ShimmerSmallAllBannerLayoutBinding mainbanner;

  @NonNull
  public final RelativeLayout paintBtn;

  @NonNull
  public final RelativeLayout rotateBtn;

  @NonNull
  public final RelativeLayout saturationBtn;

  @NonNull
  public final ImageView saturationDone;

  @NonNull
  public final LinearLayout saturationLay;

  @NonNull
  public final SeekBar saturationSeek;

  @NonNull
  public final RelativeLayout savelay;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final RelativeLayout sharpBtn;

  @NonNull
  public final RelativeLayout startLay;

  @NonNull
  public final TextView startPage;

  @NonNull
  public final ImageView startTxtBg;

  @NonNull
  public final ImageView startbgimg;

  @NonNull
  public final RelativeLayout stickerBtn;

  @NonNull
  public final RelativeLayout textBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ImageView userImage;

  /**
   * Same type rule as the other lookups: the view with this id must be an UltraViewPager for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final UltraViewPager viewPager;

  private RoxPhotoVideomakerEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView back2, @NonNull RelativeLayout brightBtn, @NonNull ImageView brightDone,
      @NonNull LinearLayout brightLay, @NonNull SeekBar brightSeek, @NonNull ImageView darkDone,
      @NonNull LinearLayout darkLay, @NonNull SeekBar darkSeek, @NonNull ImageView deleteEnd,
      @NonNull ImageView deleteStart, @NonNull ImageView done, @NonNull ImageView done2,
      @NonNull ImageView drawImg, @NonNull LinearLayout editLay, @NonNull RelativeLayout effectBtn,
      @NonNull ImageView effectImg, @NonNull RecyclerView effectList,
      @NonNull RelativeLayout endLay, @NonNull TextView endPage, @NonNull ImageView endTxtBg,
      @NonNull ImageView endbgimg, @NonNull RelativeLayout flipBtn,
      @NonNull RelativeLayout flipUdBtn, @NonNull FrameLayout frame,
      @NonNull RelativeLayout frameBtn, @NonNull ImageView frameImg,
      @NonNull RecyclerView frameList, @NonNull RoundedImageView imgEnd,
      @NonNull RoundedImageView imgStart, @NonNull TextView ivBrightBT,
      @NonNull TextView ivEffectBT, @NonNull TextView ivFlipBT, @NonNull TextView ivFlipVBT,
      @NonNull TextView ivFrameBT, @NonNull TextView ivPaintBT, @NonNull TextView ivRotateBT,
      @NonNull TextView ivSaturationBT, @NonNull TextView ivSharpBT, @NonNull TextView ivStickerBT,
      @NonNull TextView ivTextBT, @NonNull ShimmerSmallAllBannerLayoutBinding mainbanner,
      @NonNull RelativeLayout paintBtn, @NonNull RelativeLayout rotateBtn,
      @NonNull RelativeLayout saturationBtn, @NonNull ImageView saturationDone,
      @NonNull LinearLayout saturationLay, @NonNull SeekBar saturationSeek,
      @NonNull RelativeLayout savelay, @NonNull ImageView selectedImage,
      @NonNull RelativeLayout sharpBtn, @NonNull RelativeLayout startLay,
      @NonNull TextView startPage, @NonNull ImageView startTxtBg, @NonNull ImageView startbgimg,
      @NonNull RelativeLayout stickerBtn, @NonNull RelativeLayout textBtn, @NonNull TextView title,
      @NonNull TextView title2, @NonNull ImageView userImage, @NonNull UltraViewPager viewPager) {
    // Plain assignments with no side effects, so their order here does not matter. The parameter
    // order must still match the argument order in bind, because many neighbouring parameters
    // share a type and a swapped pair would still compile.
    this.rootView = rootView;
    this.back = back;
    this.back2 = back2;
    this.brightBtn = brightBtn;
    this.brightDone = brightDone;
    this.brightLay = brightLay;
    this.brightSeek = brightSeek;
    this.darkDone = darkDone;
    this.darkLay = darkLay;
    this.darkSeek = darkSeek;
    this.deleteEnd = deleteEnd;
    this.deleteStart = deleteStart;
    this.done = done;
    this.done2 = done2;
    this.drawImg = drawImg;
    this.editLay = editLay;
    this.effectBtn = effectBtn;
    this.effectImg = effectImg;
    this.effectList = effectList;
    this.endLay = endLay;
    this.endPage = endPage;
    this.endTxtBg = endTxtBg;
    this.endbgimg = endbgimg;
    this.flipBtn = flipBtn;
    this.flipUdBtn = flipUdBtn;
    this.frame = frame;
    this.frameBtn = frameBtn;
    this.frameImg = frameImg;
    this.frameList = frameList;
    this.imgEnd = imgEnd;
    this.imgStart = imgStart;
    this.ivBrightBT = ivBrightBT;
    this.ivEffectBT = ivEffectBT;
    this.ivFlipBT = ivFlipBT;
    this.ivFlipVBT = ivFlipVBT;
    this.ivFrameBT = ivFrameBT;
    this.ivPaintBT = ivPaintBT;
    this.ivRotateBT = ivRotateBT;
    this.ivSaturationBT = ivSaturationBT;
    this.ivSharpBT = ivSharpBT;
    this.ivStickerBT = ivStickerBT;
    this.ivTextBT = ivTextBT;
    this.mainbanner = mainbanner;
    this.paintBtn = paintBtn;
    this.rotateBtn = rotateBtn;
    this.saturationBtn = saturationBtn;
    this.saturationDone = saturationDone;
    this.saturationLay = saturationLay;
    this.saturationSeek = saturationSeek;
    this.savelay = savelay;
    this.selectedImage = selectedImage;
    this.sharpBtn = sharpBtn;
    this.startLay = startLay;
    this.startPage = startPage;
    this.startTxtBg = startTxtBg;
    this.startbgimg = startbgimg;
    this.stickerBtn = stickerBtn;
    this.textBtn = textBtn;
    this.title = title;
    this.title2 = title2;
    this.userImage = userImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, not a copy; on the inflate paths
    // this is the view the inflater created.
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the layout is inflated with no
   * parent. Under LayoutInflater's rules, layout attributes on the layout's root element are then
   * not turned into LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static RoxPhotoVideomakerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so the root gets LayoutParams that suit that parent, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_edit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The view is added before bind runs, so if a required view is missing, the root
    // stays added to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new root to bind, so both inflate overloads fail in the same way as a direct bind
    // call when the layout lacks a required id.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed sequence, from back to viewPager, and
   * throws on the first one that is not found. rootView must be the root of this layout and a
   * RelativeLayout, because the constructor call casts it. Each lookup's declared type must match
   * the actual view class, since findChildViewById returns a generic type that is cast at the
   * assignment; a mismatch fails with ClassCastException instead of the missing-id message.
   */
  @NonNull
  public static RoxPhotoVideomakerEditBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out so its id can be reported below.
    int id;
    // A break skips the constructor call and falls through to the error path. The only other way
    // out of the block is the return, so reaching the code after the block always means a lookup
    // failed.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id that was not found.
      // Example: if back2 and done were both absent, the sequence stops at back2 and only back2 is
      // named in the message, because done is never tried.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back2;
      ImageView back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.bright_btn;
      RelativeLayout brightBtn = ViewBindings.findChildViewById(rootView, id);
      if (brightBtn == null) {
        break missingId;
      }

      id = R.id.bright_done;
      ImageView brightDone = ViewBindings.findChildViewById(rootView, id);
      if (brightDone == null) {
        break missingId;
      }

      id = R.id.bright_lay;
      LinearLayout brightLay = ViewBindings.findChildViewById(rootView, id);
      if (brightLay == null) {
        break missingId;
      }

      id = R.id.bright_seek;
      SeekBar brightSeek = ViewBindings.findChildViewById(rootView, id);
      if (brightSeek == null) {
        break missingId;
      }

      id = R.id.dark_done;
      ImageView darkDone = ViewBindings.findChildViewById(rootView, id);
      if (darkDone == null) {
        break missingId;
      }

      id = R.id.dark_lay;
      LinearLayout darkLay = ViewBindings.findChildViewById(rootView, id);
      if (darkLay == null) {
        break missingId;
      }

      id = R.id.dark_seek;
      SeekBar darkSeek = ViewBindings.findChildViewById(rootView, id);
      if (darkSeek == null) {
        break missingId;
      }

      id = R.id.delete_end;
      ImageView deleteEnd = ViewBindings.findChildViewById(rootView, id);
      if (deleteEnd == null) {
        break missingId;
      }

      id = R.id.delete_start;
      ImageView deleteStart = ViewBindings.findChildViewById(rootView, id);
      if (deleteStart == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.done2;
      ImageView done2 = ViewBindings.findChildViewById(rootView, id);
      if (done2 == null) {
        break missingId;
      }

      id = R.id.draw_img;
      ImageView drawImg = ViewBindings.findChildViewById(rootView, id);
      if (drawImg == null) {
        break missingId;
      }

      id = R.id.edit_lay;
      LinearLayout editLay = ViewBindings.findChildViewById(rootView, id);
      if (editLay == null) {
        break missingId;
      }

      id = R.id.effect_btn;
      RelativeLayout effectBtn = ViewBindings.findChildViewById(rootView, id);
      if (effectBtn == null) {
        break missingId;
      }

      id = R.id.effect_img;
      ImageView effectImg = ViewBindings.findChildViewById(rootView, id);
      if (effectImg == null) {
        break missingId;
      }

      id = R.id.effect_list;
      RecyclerView effectList = ViewBindings.findChildViewById(rootView, id);
      if (effectList == null) {
        break missingId;
      }

      id = R.id.end_lay;
      RelativeLayout endLay = ViewBindings.findChildViewById(rootView, id);
      if (endLay == null) {
        break missingId;
      }

      id = R.id.end_page;
      TextView endPage = ViewBindings.findChildViewById(rootView, id);
      if (endPage == null) {
        break missingId;
      }

      id = R.id.end_txt_bg;
      ImageView endTxtBg = ViewBindings.findChildViewById(rootView, id);
      if (endTxtBg == null) {
        break missingId;
      }

      id = R.id.endbgimg;
      ImageView endbgimg = ViewBindings.findChildViewById(rootView, id);
      if (endbgimg == null) {
        break missingId;
      }

      id = R.id.flip_btn;
      RelativeLayout flipBtn = ViewBindings.findChildViewById(rootView, id);
      if (flipBtn == null) {
        break missingId;
      }

      id = R.id.flip_ud_btn;
      RelativeLayout flipUdBtn = ViewBindings.findChildViewById(rootView, id);
      if (flipUdBtn == null) {
        break missingId;
      }

      // Declared as FrameLayout, so the view with id frame must be a FrameLayout or a subclass;
      // any other class passes the null check and then fails the cast on this line.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frame_btn;
      RelativeLayout frameBtn = ViewBindings.findChildViewById(rootView, id);
      if (frameBtn == null) {
        break missingId;
      }

      id = R.id.frame_img;
      ImageView frameImg = ViewBindings.findChildViewById(rootView, id);
      if (frameImg == null) {
        break missingId;
      }

      id = R.id.frame_list;
      RecyclerView frameList = ViewBindings.findChildViewById(rootView, id);
      if (frameList == null) {
        break missingId;
      }

      // Requires a RoundedImageView for img_end, and likewise for img_start below. A plain
      // ImageView with this id would pass the null check and then throw ClassCastException at this
      // assignment.
      id = R.id.img_end;
      RoundedImageView imgEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgEnd == null) {
        break missingId;
      }

      id = R.id.img_start;
      RoundedImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.ivBrightBT;
      TextView ivBrightBT = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightBT == null) {
        break missingId;
      }

      id = R.id.ivEffectBT;
      TextView ivEffectBT = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectBT == null) {
        break missingId;
      }

      id = R.id.ivFlipBT;
      TextView ivFlipBT = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipBT == null) {
        break missingId;
      }

      id = R.id.ivFlipVBT;
      TextView ivFlipVBT = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipVBT == null) {
        break missingId;
      }

      id = R.id.ivFrameBT;
      TextView ivFrameBT = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameBT == null) {
        break missingId;
      }

      id = R.id.ivPaintBT;
      TextView ivPaintBT = ViewBindings.findChildViewById(rootView, id);
      if (ivPaintBT == null) {
        break missingId;
      }

      id = R.id.ivRotateBT;
      TextView ivRotateBT = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateBT == null) {
        break missingId;
      }

      id = R.id.ivSaturationBT;
      TextView ivSaturationBT = ViewBindings.findChildViewById(rootView, id);
      if (ivSaturationBT == null) {
        break missingId;
      }

      id = R.id.ivSharpBT;
      TextView ivSharpBT = ViewBindings.findChildViewById(rootView, id);
      if (ivSharpBT == null) {
        break missingId;
      }

      id = R.id.ivStickerBT;
      TextView ivStickerBT = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerBT == null) {
        break missingId;
      }

      id = R.id.ivTextBT;
      TextView ivTextBT = ViewBindings.findChildViewById(rootView, id);
      if (ivTextBT == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; the next step wraps
      // it in its own binding.
      id = R.id.mainbanner;
      View mainbanner = ViewBindings.findChildViewById(rootView, id);
      if (mainbanner == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so any failure raised while binding the banner's own
      // views surfaces before the lookups below are tried.
      ShimmerSmallAllBannerLayoutBinding binding_mainbanner = ShimmerSmallAllBannerLayoutBinding.bind(mainbanner);

      id = R.id.paint_btn;
      RelativeLayout paintBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintBtn == null) {
        break missingId;
      }

      id = R.id.rotate_btn;
      RelativeLayout rotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rotateBtn == null) {
        break missingId;
      }

      id = R.id.saturation_btn;
      RelativeLayout saturationBtn = ViewBindings.findChildViewById(rootView, id);
      if (saturationBtn == null) {
        break missingId;
      }

      id = R.id.saturation_done;
      ImageView saturationDone = ViewBindings.findChildViewById(rootView, id);
      if (saturationDone == null) {
        break missingId;
      }

      id = R.id.saturation_lay;
      LinearLayout saturationLay = ViewBindings.findChildViewById(rootView, id);
      if (saturationLay == null) {
        break missingId;
      }

      id = R.id.saturation_seek;
      SeekBar saturationSeek = ViewBindings.findChildViewById(rootView, id);
      if (saturationSeek == null) {
        break missingId;
      }

      id = R.id.savelay;
      RelativeLayout savelay = ViewBindings.findChildViewById(rootView, id);
      if (savelay == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.sharp_btn;
      RelativeLayout sharpBtn = ViewBindings.findChildViewById(rootView, id);
      if (sharpBtn == null) {
        break missingId;
      }

      id = R.id.start_lay;
      RelativeLayout startLay = ViewBindings.findChildViewById(rootView, id);
      if (startLay == null) {
        break missingId;
      }

      id = R.id.start_page;
      TextView startPage = ViewBindings.findChildViewById(rootView, id);
      if (startPage == null) {
        break missingId;
      }

      id = R.id.start_txt_bg;
      ImageView startTxtBg = ViewBindings.findChildViewById(rootView, id);
      if (startTxtBg == null) {
        break missingId;
      }

      id = R.id.startbgimg;
      ImageView startbgimg = ViewBindings.findChildViewById(rootView, id);
      if (startbgimg == null) {
        break missingId;
      }

      id = R.id.sticker_btn;
      RelativeLayout stickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerBtn == null) {
        break missingId;
      }

      id = R.id.text_btn;
      RelativeLayout textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means all 61 views stored as fields,
      // with the banner counted as one, were found under the root.
      id = R.id.viewPager;
      UltraViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, so a root of any other class throws ClassCastException
      // here, after every lookup has passed. The banner is passed as its binding, not as the raw
      // view found above.
      return new RoxPhotoVideomakerEditBinding((RelativeLayout) rootView, back, back2, brightBtn,
          brightDone, brightLay, brightSeek, darkDone, darkLay, darkSeek, deleteEnd, deleteStart,
          done, done2, drawImg, editLay, effectBtn, effectImg, effectList, endLay, endPage,
          endTxtBg, endbgimg, flipBtn, flipUdBtn, frame, frameBtn, frameImg, frameList, imgEnd,
          imgStart, ivBrightBT, ivEffectBT, ivFlipBT, ivFlipVBT, ivFrameBT, ivPaintBT, ivRotateBT,
          ivSaturationBT, ivSharpBT, ivStickerBT, ivTextBT, binding_mainbanner, paintBtn, rotateBtn,
          saturationBtn, saturationDone, saturationLay, saturationSeek, savelay, selectedImage,
          sharpBtn, startLay, startPage, startTxtBg, startbgimg, stickerBtn, textBtn, title, title2,
          userImage, viewPager);
    }
    // getResourceName turns the failing int id into its full resource name, in the form
    // package:type/entry. In the done2 case the message would end with id/done2. It needs a
    // Resources object, which it takes from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle failures from bind or inflate must
    // catch that type. The message names only the first missing id in the sequence, not every
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
