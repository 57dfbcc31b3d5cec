/*
 * Wires MainMeFragment's fields and clicks to the views of its layout, and can later undo that
 * wiring. bind looks up each required id in source and casts the view into the matching target
 * field. For each clickable id it attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so one handler gets every click and switches on the view id. Each
 * clickable view is also stored in the InnerUnbinder that bind returns, whose unbind removes those
 * listeners and nulls the fields. It may be called only once.
 */
package com.pelredor.dadainan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets this class write MainMeFragment's fields directly, for the fragment or any
 * subclass of it. Those fields therefore must not be private, because they are assigned from here
 * within the same package.
 */
public class MainMeFragment$$ViewBinder<T extends MainMeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded into it while binding proceeds. A
    // subclass of the binder can return its own unbinder through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error when the id is not found in source, rather than leaving
    // the field null. The description string names the field, so the failure points at it.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    // castView casts to the declared field type, here a TextView. A view of another class makes
    // the bind fail at this point.
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    // Ids that are both a field and a click target are looked up only once. The same view then
    // serves as the field value, the unbinder record and the listener owner.
    view = finder.findRequiredView(source, R.id.settings, "field 'settings' and method 'onViewClicked'");
    target.settings = finder.castView(view, R.id.settings, "field 'settings'");
    // Kept so that unbind can still clear this listener after target.settings has already been set
    // to null.
    unbinder.settingsView = view;
    // Every listener here calls the same onViewClicked, which decides by view id what a click
    // does. The fragment must therefore handle every id bound this way in that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.head_picture, "field 'headPicture' and method 'onViewClicked'");
    target.headPicture = finder.castView(view, R.id.head_picture, "field 'headPicture'");
    unbinder.headPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_sex, "field 'imageSex'");
    target.imageSex = finder.castView(view, R.id.image_sex, "field 'imageSex'");
    view = finder.findRequiredView(source, R.id.phone_years, "field 'phoneYears'");
    target.phoneYears = finder.castView(view, R.id.phone_years, "field 'phoneYears'");
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    view = finder.findRequiredView(source, R.id.user_code, "field 'userCode'");
    target.userCode = finder.castView(view, R.id.user_code, "field 'userCode'");
    view = finder.findRequiredView(source, R.id.vip_leave, "field 'vipLeave'");
    target.vipLeave = finder.castView(view, R.id.vip_leave, "field 'vipLeave'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view = finder.findRequiredView(source, R.id.text_1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text_1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney' and method 'onViewClicked'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    unbinder.totalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_member, "field 'imageMember'");
    target.imageMember = finder.castView(view, R.id.image_member, "field 'imageMember'");
    view = finder.findRequiredView(source, R.id.member_center, "field 'memberCenter' and method 'onViewClicked'");
    target.memberCenter = finder.castView(view, R.id.member_center, "field 'memberCenter'");
    unbinder.memberCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_order, "field 'imageOrder'");
    target.imageOrder = finder.castView(view, R.id.image_order, "field 'imageOrder'");
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onViewClicked'");
    target.myOrder = finder.castView(view, R.id.my_order, "field 'myOrder'");
    unbinder.myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_dynamic, "field 'imageDynamic'");
    target.imageDynamic = finder.castView(view, R.id.image_dynamic, "field 'imageDynamic'");
    view = finder.findRequiredView(source, R.id.my_dynamic, "field 'myDynamic' and method 'onViewClicked'");
    target.myDynamic = finder.castView(view, R.id.my_dynamic, "field 'myDynamic'");
    unbinder.myDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_follow, "field 'imageFollow'");
    target.imageFollow = finder.castView(view, R.id.image_follow, "field 'imageFollow'");
    view = finder.findRequiredView(source, R.id.my_follow, "field 'myFollow' and method 'onViewClicked'");
    target.myFollow = finder.castView(view, R.id.my_follow, "field 'myFollow'");
    unbinder.myFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_contactgm, "field 'imageContactgm'");
    target.imageContactgm = finder.castView(view, R.id.image_contactgm, "field 'imageContactgm'");
    view = finder.findRequiredView(source, R.id.contact_gm, "field 'contactGm' and method 'onViewClicked'");
    target.contactGm = finder.castView(view, R.id.contact_gm, "field 'contactGm'");
    unbinder.contactGmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_feedback, "field 'imageFeedback'");
    target.imageFeedback = finder.castView(view, R.id.image_feedback, "field 'imageFeedback'");
    view = finder.findRequiredView(source, R.id.opinion_feedback, "field 'opinionFeedback' and method 'onViewClicked'");
    target.opinionFeedback = finder.castView(view, R.id.opinion_feedback, "field 'opinionFeedback'");
    unbinder.opinionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.zhekou, "field 'zhekou'");
    target.zhekou = finder.castView(view, R.id.zhekou, "field 'zhekou'");
    view = finder.findRequiredView(source, R.id.fan, "field 'fan'");
    target.fan = finder.castView(view, R.id.fan, "field 'fan'");
    view = finder.findRequiredView(source, R.id.image_invite, "field 'imageInvite'");
    target.imageInvite = finder.castView(view, R.id.image_invite, "field 'imageInvite'");
    view = finder.findRequiredView(source, R.id.invite_code, "field 'inviteCode' and method 'onViewClicked'");
    target.inviteCode = finder.castView(view, R.id.invite_code, "field 'inviteCode'");
    unbinder.inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_be_rider, "field 'mBeRider'");
    target.mBeRider = finder.castView(view, R.id.tv_be_rider, "field 'mBeRider'");
    view = finder.findRequiredView(source, R.id.rl_be_rider, "field 'rlBeRider'");
    target.rlBeRider = finder.castView(view, R.id.rl_be_rider, "field 'rlBeRider'");
    view = finder.findRequiredView(source, R.id.iv_icon_phone, "field 'ivIconPhone'");
    target.ivIconPhone = finder.castView(view, R.id.iv_icon_phone, "field 'ivIconPhone'");
    // These three ids are click targets only, and no fragment field receives them. The unbinder
    // holds the only reference used later to remove their listeners.
    view = finder.findRequiredView(source, R.id.my_take_out_order, "method 'onViewClicked'");
    unbinder.myTakeOutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code_scan, "method 'onViewClicked'");
    unbinder.tvCodeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The caller must keep this object to call unbind later; the fragment stores it in its
    // unbinder field.
    return unbinder;
  }

  /**
   * Lets a subclass of the binder supply a different InnerUnbinder; by default it just wraps
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and every view that received a click listener, so that unbind can
   * reverse what bind did.
   */
  protected static class InnerUnbinder<T extends MainMeFragment> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second call is detected and rejected.
     */
    private T target;

    /**
     * One field per clickable view, thirteen in all, each filled by bind. unbind dereferences
     * every one of them, so all must have been set before it runs.
     */
    View settingsView;

    View headPictureView;

    View totalMoneyView;

    View memberCenterView;

    View myOrderView;

    View myDynamicView;

    View myFollowView;

    View contactGmView;

    View opinionFeedbackView;

    View inviteCodeView;

    View myTakeOutOrderView;

    View backView;

    View tvCodeScanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of proceeding with a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is passed explicitly so that a subclass overriding unbind(T) can clear its own
      // bindings as well.
      unbind(target);
      // Dropping the reference lets the fragment be collected even while this unbinder is still
      // held somewhere.
      target = null;
    }

    /**
     * Mirrors bind in the same order. For each binding it removes the listener from the stored
     * view and nulls the fragment field, so no listener keeps the fragment reachable from the view
     * tree.
     */
    protected void unbind(T target) {
      target.userName = null;
      settingsView.setOnClickListener(null);
      target.settings = null;
      headPictureView.setOnClickListener(null);
      target.headPicture = null;
      target.imageSex = null;
      target.phoneYears = null;
      target.textView = null;
      target.userCode = null;
      target.vipLeave = null;
      target.finish = null;
      target.text1 = null;
      totalMoneyView.setOnClickListener(null);
      target.totalMoney = null;
      target.imageMember = null;
      memberCenterView.setOnClickListener(null);
      target.memberCenter = null;
      target.imageOrder = null;
      myOrderView.setOnClickListener(null);
      target.myOrder = null;
      target.imageDynamic = null;
      myDynamicView.setOnClickListener(null);
      target.myDynamic = null;
      target.imageFollow = null;
      myFollowView.setOnClickListener(null);
      target.myFollow = null;
      target.imageContactgm = null;
      contactGmView.setOnClickListener(null);
      target.contactGm = null;
      target.imageFeedback = null;
      opinionFeedbackView.setOnClickListener(null);
      target.opinionFeedback = null;
      target.zhekou = null;
      target.fan = null;
      target.imageInvite = null;
      inviteCodeView.setOnClickListener(null);
      target.inviteCode = null;
      target.mBeRider = null;
      target.rlBeRider = null;
      target.ivIconPhone = null;
      // These last three views have no fragment field, so only their listeners are removed.
      myTakeOutOrderView.setOnClickListener(null);
      backView.setOnClickListener(null);
      tvCodeScanView.setOnClickListener(null);
    }
  }
}
