/*
 * Shows the user's avatar, ID, gold and money balances and a grid of withdrawal amounts, and
 * starts gold exchange, withdrawal and WeChat login. User info is fetched through MinePresent on
 * every resume and whenever the fragment is unhidden. The reply arrives in showUsers, which stores
 * userGold and chooses between the ns and rl layouts. The exchange popup later reads that stored
 * userGold. Login sends a WeChat auth request; an EventLoginBean then brings the code to
 * onEventMainThread, which calls wxLogin, and showLogin saves the returned user ID that the other
 * requests send.
 */
package com.calsalix.music.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.calsalix.music.MainActivity;
import com.calsalix.music.R;
import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.base.UserRepository;
import com.calsalix.music.eventbean.EventLoginBean;
import com.calsalix.music.eventbean.EventSelectFragmentBean;
import com.calsalix.music.home.bean.MoneyBean;
import com.calsalix.music.home.bean.UserBean;
import com.calsalix.music.home.persent.MinePresent;
import com.calsalix.music.home.pop.GoldConvertPop;
import com.calsalix.music.home.pop.WithdrawPop;
import com.calsalix.music.home.pop.WxLoginPop;
import com.calsalix.music.listener.PopViewClickListener;
import com.calsalix.music.listener.SureOneListener;
import com.calsalix.music.mine.activity.SettingActivity;
import com.calsalix.music.mine.activity.WebActivity;
import com.calsalix.music.mine.activity.WithdrawalsRecordActivity;
import com.calsalix.music.mine.adapter.WithDrawAdapter;
import com.calsalix.music.mine.bean.WithDrawBean;
import com.calsalix.music.mvp.XFragment;
import com.calsalix.music.router.Router;
import com.calsalix.music.util.CarOnlyIdUtils;
import com.calsalix.music.util.PhoneInfo;
import com.calsalix.music.util.SoundPoolUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends XFragment<MinePresent> {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.tv_withdrawals_record)
    TextView tvWithdrawalsRecord;
    @BindView(R.id.tv1)
    TextView tvGold;
    @BindView(R.id.tv_money1)
    TextView tvMoney;
    @BindView(R.id.tv_convert_money)
    TextView tvConvertMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.ns)
    NestedScrollView ns;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ll_yhxy)
    LinearLayout llYhxy;
    @BindView(R.id.ll_yszc)
    LinearLayout llYszc;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * The five withdrawal options that setData fills. The adapter shows this same list instance,
     * so changing a bean's select flag and notifying the adapter is enough to redraw.
     */
    List<WithDrawBean> list = new ArrayList<>();
    private WithDrawAdapter withDrawAdapter;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Copied from each successful showUsers reply. True shows the ns layout and the settings icon;
     * false shows rl instead.
     */
    private boolean showAss = false;


    @Override
    public void onResume() {
        super.onResume();
        // Sends the device's Android ID and the stored user ID on every resume, so balances change
        // after returning from another screen.
        getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so the refresh is repeated here each
        // time the fragment becomes visible again.
        if (!hidden) {
            getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initView() {

    }

    /**
     * Swaps the content area ll for the tvError message. success reverses the swap; both are
     * public so other classes can call them.
     */
    public void error() {
        tvError.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }

    public void success() {
        tvError.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setData runs before the adapter is built, so the first draw already has all five
        // options. Each call to setData appends five more beans to the list.
        setData();
        // Three columns, so the five amounts show as a row of three and a row of two.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        withDrawAdapter = new WithDrawAdapter(R.layout.item_mine_withdraw_view, list);
        rv.setAdapter(withDrawAdapter);

        withDrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one option selected. Tapping position 2 ("500元") clears every
                // flag, including the default "100元", sets only position 2, and then redraws the
                // whole grid.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                withDrawAdapter.notifyDataSetChanged();
            }
        });

    }

    public void setData() {

        WithDrawBean withDrawBean = new WithDrawBean();
        withDrawBean.setMoney("100元");
        // The first option starts selected, so the grid always opens with exactly one choice set.
        withDrawBean.setSelect(true);

        WithDrawBean withDrawBean1 = new WithDrawBean();
        withDrawBean1.setMoney("200元");

        WithDrawBean withDrawBean2 = new WithDrawBean();
        withDrawBean2.setMoney("500元");

        WithDrawBean withDrawBean3 = new WithDrawBean();
        withDrawBean3.setMoney("1000元");

        WithDrawBean withDrawBean4 = new WithDrawBean();
        withDrawBean4.setMoney("2000元");

        list.add(withDrawBean);
        list.add(withDrawBean1);
        list.add(withDrawBean2);
        list.add(withDrawBean3);
        list.add(withDrawBean4);
    }


    /**
     * Set only by showUsers. It stays "0" until the first successful user info response.
     */
    private String userGold = "0";


    @Override
    public MinePresent newP() {
        return new MinePresent();
    }

    @OnClick({R.id.img_setting, R.id.tv_withdrawals_record, R.id.tv_convert_money, R.id.tv_withdraw, R.id.ll_yhxy, R.id.ll_yszc})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_setting:
                Router.newIntent(context)
                        .to(SettingActivity.class)
                        .launch();
                break;
            case R.id.tv_withdrawals_record:
                Router.newIntent(context)
                        .to(WithdrawalsRecordActivity.class)
                        .launch();
                break;
            case R.id.tv_convert_money:

                GoldConvertPop goldConvertPop = new GoldConvertPop(requireContext());
                goldConvertPop.setPopViewClickListener(new PopViewClickListener() {
                    @Override
                    public void goldConvertMoney() {
                        super.goldConvertMoney();

                        // Only whole units of 10000 gold are exchanged. Example: userGold "25300"
                        // gives 2.53, which truncates to 2, so "20000" is sent. Below 10000 the
                        // request sends "0". A non-numeric string makes parseDouble throw.
                        int gold= (int) (Double.parseDouble(userGold)/10000);

                        getP().exchangeMoney(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId(),""+gold*10000);

                    }
                });
                // Touches outside the popup and the back key do not dismiss it.
                new XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(goldConvertPop)
                        .show();

                break;
            case R.id.tv_withdraw:

                // An empty stored user ID means no login yet. The WeChat login popup is shown
                // instead, and its sure action starts loginWeChat.
                if (TextUtils.isEmpty(UserRepository.getInstance().getUserId())) {

                    WxLoginPop pop = new WxLoginPop(getActivity(), getActivity());
                    pop.setSureOneListener(new SureOneListener() {
                        @Override
                        public void sure() {
                            loginWeChat();
                        }
                    });
                    new XPopup.Builder(context)
                            .asCustom(pop)
                            .show();

                } else {
                    WithdrawPop withDrawPop = new WithdrawPop(requireContext());
                    withDrawPop.setPopViewClickListener(new PopViewClickListener() {
                        @Override
                        public void withdrawGetMoney() {
                            super.withdrawGetMoney();
                            // After a withdrawal is confirmed, posts an EventSelectFragmentBean
                            // with 0 on the default EventBus; whatever subscribes decides what
                            // that selects.
                            EventBus.getDefault().post(new EventSelectFragmentBean(0));


                        }
                    });
                    new XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(withDrawPop)
                            .show();
                }

                break;
            case R.id.ll_yhxy:
                // Both agreement links open WebActivity with a title and a page bundled in the
                // app's assets.
                Router.newIntent(getActivity())
                        .to(WebActivity.class)
                        .putString("title", "用户协议")
                        .putString("url", "file:///android_asset/agree.html")
                        .launch();
                break;
            case R.id.ll_yszc:
                Router.newIntent(getActivity())
                        .to(WebActivity.class)
                        .putString("title", "隐私政策")
                        .putString("url", "file:///android_asset/pricacy.html")
                        .launch();
                break;
        }
    }

    /**
     * Builds a WeChat SendAuth request with the snsapi_userinfo scope and a fixed state string,
     * and sends it through the static api held by MainActivity. The result returns later as an
     * EventLoginBean.
     */
    public void loginWeChat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MainActivity.api.sendReq(req);
    }

    /**
     * Runs on the main thread. It passes the auth code, the phone number from PhoneInfo and the ID
     * from getOnlyID to wxLogin; the other requests use getANDROID_ID instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLoginBean loginBean) {

        PhoneInfo phoneInfo = new PhoneInfo(getActivity());
        String nativePhoneNumber = phoneInfo.getNativePhoneNumber();

        getP().wxLogin(CarOnlyIdUtils.getOnlyID(getContext()), loginBean.getCode(), nativePhoneNumber);

    }

    /**
     * On code "200", shows a toast and then saves the user ID and avatar, but only if the data and
     * its user ID are present. On any other code, the server's message is shown. getCode must not
     * be null, or equals throws.
     */
    public void showLogin(BaseHttpResult<UserBean> data) {
        if (data.getCode().equals("200")) {
            ToastUtils.showShort("登陆成功");
            UserBean dataBean = data.getData();
            if (dataBean == null) return;

            if (TextUtils.isEmpty(dataBean.getUserId())) return;
            UserRepository.getInstance().saveUserId(dataBean.getUserId());
            UserRepository.getInstance().saveUserAvatar(dataBean.getUserPhoto());

        } else {
            ToastUtils.showShort(data.getMsg());
        }
    }

    /**
     * A "200" reply plays sound 2 and fetches user info again, so showUsers redraws the balances.
     */
    public void showUser(BaseHttpResult<MoneyBean> data) {
        if (data.getCode().equals("200")) {
            SoundPoolUtil.getInstance(getContext()).play(2);
            getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
        }
    }

    /**
     * Only a "200" reply with data changes the screen. Other replies leave the last balances and
     * userGold untouched.
     */
    public void showUsers(BaseHttpResult<UserBean> data) {
        if (data.getCode().equals("200")) {

            if (data.getData() == null) return;

            showAss = data.getData().isShowAss();

            if (showAss) {
                ns.setVisibility(View.VISIBLE);
                rl.setVisibility(View.GONE);
                imgSetting.setVisibility(View.VISIBLE);
            } else {
                ns.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE hides the settings icon but keeps its space in the
                // layout.
                imgSetting.setVisibility(View.INVISIBLE);
            }

            Glide.with(imgAvatar).load(data.getData().getUserPhoto()).into(imgAvatar);
            tvId.setText(data.getData().getUserId());
            // Stores the raw string that the exchange popup later parses, so it must stay a
            // numeric value.
            userGold = data.getData().getUserGold();
            tvGold.setText("  " + data.getData().getUserGold());
            tvMoney.setText("  " + data.getData().getUserMoney());

        }

    }
}
