/*
 * Builds typed references to every view of the rox_photo_videomaker_video_edit layout, so callers
 * reach each widget through a field instead of looking it up by id. Callers enter through either
 * inflate overload, which inflates the layout and hands its root to bind. Alternatively, callers
 * pass an already inflated root straight to bind. bind looks up each required id in a fixed order
 * and wraps the included banner in its own ShimmerSmallAllBannerLayoutBinding. It then passes
 * every result to the private constructor. If any view is absent, no binding is built and an
 * exception naming the first missing id is thrown instead.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * so a binding always reflects the view tree it was built from.
 */
public final class RoxPhotoVideomakerVideoEditBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind casts the root it is given to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view whose id is the snake_case form of its name, so R.id.bg_video
   * fills bgVideo and R.id.close_img fills closeImg. Names with no underscore, such as unt or
   * x2img, map to the identical id.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView back1;

  @NonNull
  public final SurfaceView bgVideo;

  @NonNull
  public final RelativeLayout centerLay;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView done;

  @NonNull
  public final TextView effect1;

  @NonNull
  public final RelativeLayout effectBtn;

  @NonNull
  public final ImageView effectImg;

  @NonNull
  public final RecyclerView effectList;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout frameBtn;

  @NonNull
  public final ImageView frameImg;

  @NonNull
  public final RecyclerView frameList;

  @NonNull
  public final RelativeLayout frameRateBtn;

  @NonNull
  public final LinearLayout frameRateLay;

  @NonNull
  public final TextView frate1;

  @NonNull
  public final TextView freame1;

  @NonNull
  public final ListView list;

  /**
   * Unlike the other fields, this holds a nested binding over the view with id mainbanner, so the
   * banner's inner views are reached through its fields, e.g. mainbanner.shimmerEffect.
   */
  @NonNull
  public final ShimmerSmallAllBannerLayoutBinding mainbanner;

  @NonNull
  public final TextView music1;

  @NonNull
  public final RelativeLayout musicBtn;

  @NonNull
  public final LinearLayout musicLay;

  @NonNull
  public final RelativeLayout noneLay;

  @NonNull
  public final LinearLayout playLay;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final SeekBar playerSeek;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final LinearLayout searchlay;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView sticker1;

  @NonNull
  public final RelativeLayout stickerBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final RelativeLayout unt;

  @NonNull
  public final ImageView x2img;

  @NonNull
  public final ImageView x4img;

  @NonNull
  public final ImageView x6img;

  @NonNull
  public final ImageView x8img;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a non-null view, which is what makes every field safe to read without null
   * checks.
   */
  private RoxPhotoVideomakerVideoEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView back1, @NonNull SurfaceView bgVideo, @NonNull RelativeLayout centerLay,
      @NonNull ImageView closeImg, @NonNull ImageView done, @NonNull TextView effect1,
      @NonNull RelativeLayout effectBtn, @NonNull ImageView effectImg,
      @NonNull RecyclerView effectList, @NonNull TextView endTime, @NonNull FrameLayout frame,
      @NonNull RelativeLayout frameBtn, @NonNull ImageView frameImg,
      @NonNull RecyclerView frameList, @NonNull RelativeLayout frameRateBtn,
      @NonNull LinearLayout frameRateLay, @NonNull TextView frate1, @NonNull TextView freame1,
      @NonNull ListView list, @NonNull ShimmerSmallAllBannerLayoutBinding mainbanner,
      @NonNull TextView music1, @NonNull RelativeLayout musicBtn, @NonNull LinearLayout musicLay,
      @NonNull RelativeLayout noneLay, @NonNull LinearLayout playLay, @NonNull ImageView playPause,
      @NonNull SeekBar playerSeek, @NonNull EditText search, @NonNull ImageView searchBtn,
      @NonNull ImageView searchImg, @NonNull LinearLayout searchlay, @NonNull TextView startTime,
      @NonNull TextView sticker1, @NonNull RelativeLayout stickerBtn, @NonNull TextView title,
      @NonNull TextView title1, @NonNull RelativeLayout unt, @NonNull ImageView x2img,
      @NonNull ImageView x4img, @NonNull ImageView x6img, @NonNull ImageView x8img) {
    this.rootView = rootView;
    this.back = back;
    this.back1 = back1;
    this.bgVideo = bgVideo;
    this.centerLay = centerLay;
    this.closeImg = closeImg;
    this.done = done;
    this.effect1 = effect1;
    this.effectBtn = effectBtn;
    this.effectImg = effectImg;
    this.effectList = effectList;
    this.endTime = endTime;
    this.frame = frame;
    this.frameBtn = frameBtn;
    this.frameImg = frameImg;
    this.frameList = frameList;
    this.frameRateBtn = frameRateBtn;
    this.frameRateLay = frameRateLay;
    this.frate1 = frate1;
    this.freame1 = freame1;
    this.list = list;
    this.mainbanner = mainbanner;
    this.music1 = music1;
    this.musicBtn = musicBtn;
    this.musicLay = musicLay;
    this.noneLay = noneLay;
    this.playLay = playLay;
    this.playPause = playPause;
    this.playerSeek = playerSeek;
    this.search = search;
    this.searchBtn = searchBtn;
    this.searchImg = searchImg;
    this.searchlay = searchlay;
    this.startTime = startTime;
    this.sticker1 = sticker1;
    this.stickerBtn = stickerBtn;
    this.title = title;
    this.title1 = title1;
    this.unt = unt;
    this.x2img = x2img;
    this.x4img = x4img;
    this.x6img = x6img;
    this.x8img = x8img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind searched, so every field is a descendant of it.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so layout_ attributes
   * on the layout's root element are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static RoxPhotoVideomakerVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams matching that parent's type, but
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_video_edit, parent, false);
    // Attaching is done separately here so the returned root can still be handed to bind; when
    // attachToParent is true the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id absent from the inflated layout makes this call throw rather than return a
    // partial binding.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding all required ids, not only one
   * produced by inflate. For example, it can bind a tree built elsewhere from the same layout.
   */
  @NonNull
  public static RoxPhotoVideomakerVideoEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in the order written, so only the first missing id is reported; ids after it are
    // never checked in that call.
    missingId: {
      // id is set before each lookup so that, at the moment of a break, it still holds the id that
      // failed and can be named in the exception.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back1;
      ImageView back1 = ViewBindings.findChildViewById(rootView, id);
      if (back1 == null) {
        break missingId;
      }

      id = R.id.bg_video;
      SurfaceView bgVideo = ViewBindings.findChildViewById(rootView, id);
      if (bgVideo == null) {
        break missingId;
      }

      id = R.id.center_lay;
      RelativeLayout centerLay = ViewBindings.findChildViewById(rootView, id);
      if (centerLay == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.effect1;
      TextView effect1 = ViewBindings.findChildViewById(rootView, id);
      if (effect1 == null) {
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

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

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

      id = R.id.frame_rate_btn;
      RelativeLayout frameRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (frameRateBtn == null) {
        break missingId;
      }

      id = R.id.frame_rate_lay;
      LinearLayout frameRateLay = ViewBindings.findChildViewById(rootView, id);
      if (frameRateLay == null) {
        break missingId;
      }

      id = R.id.frate1;
      TextView frate1 = ViewBindings.findChildViewById(rootView, id);
      if (frate1 == null) {
        break missingId;
      }

      id = R.id.freame1;
      TextView freame1 = ViewBindings.findChildViewById(rootView, id);
      if (freame1 == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mainbanner;
      // Found as a plain View because the included layout is bound by its own binding class rather
      // than stored directly.
      View mainbanner = ViewBindings.findChildViewById(rootView, id);
      if (mainbanner == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside mainbanner and throws for any of its own
      // missing views. It also casts mainbanner to ConstraintLayout, so the included view must be
      // of that type.
      ShimmerSmallAllBannerLayoutBinding binding_mainbanner = ShimmerSmallAllBannerLayoutBinding.bind(mainbanner);

      id = R.id.music1;
      TextView music1 = ViewBindings.findChildViewById(rootView, id);
      if (music1 == null) {
        break missingId;
      }

      id = R.id.music_btn;
      RelativeLayout musicBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicBtn == null) {
        break missingId;
      }

      id = R.id.music_lay;
      LinearLayout musicLay = ViewBindings.findChildViewById(rootView, id);
      if (musicLay == null) {
        break missingId;
      }

      id = R.id.none_lay;
      RelativeLayout noneLay = ViewBindings.findChildViewById(rootView, id);
      if (noneLay == null) {
        break missingId;
      }

      id = R.id.play_lay;
      LinearLayout playLay = ViewBindings.findChildViewById(rootView, id);
      if (playLay == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.player_seek;
      SeekBar playerSeek = ViewBindings.findChildViewById(rootView, id);
      if (playerSeek == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.searchlay;
      LinearLayout searchlay = ViewBindings.findChildViewById(rootView, id);
      if (searchlay == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.sticker1;
      TextView sticker1 = ViewBindings.findChildViewById(rootView, id);
      if (sticker1 == null) {
        break missingId;
      }

      id = R.id.sticker_btn;
      RelativeLayout stickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.unt;
      RelativeLayout unt = ViewBindings.findChildViewById(rootView, id);
      if (unt == null) {
        break missingId;
      }

      id = R.id.x2img;
      ImageView x2img = ViewBindings.findChildViewById(rootView, id);
      if (x2img == null) {
        break missingId;
      }

      id = R.id.x4img;
      ImageView x4img = ViewBindings.findChildViewById(rootView, id);
      if (x4img == null) {
        break missingId;
      }

      id = R.id.x6img;
      ImageView x6img = ViewBindings.findChildViewById(rootView, id);
      if (x6img == null) {
        break missingId;
      }

      id = R.id.x8img;
      ImageView x8img = ViewBindings.findChildViewById(rootView, id);
      if (x8img == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new RoxPhotoVideomakerVideoEditBinding((RelativeLayout) rootView, back, back1, bgVideo,
          centerLay, closeImg, done, effect1, effectBtn, effectImg, effectList, endTime, frame,
          frameBtn, frameImg, frameList, frameRateBtn, frameRateLay, frate1, freame1, list,
          binding_mainbanner, music1, musicBtn, musicLay, noneLay, playLay, playPause, playerSeek,
          search, searchBtn, searchImg, searchlay, startTime, sticker1, stickerBtn, title, title1,
          unt, x2img, x4img, x6img, x8img);
    }
    // Only reached through a break, so id holds the failed lookup; getResourceName returns the
    // full name, e.g. a missing back view gives package:id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
