/*
 * Shows the VIP purchase screen. On creation it requests the user info, the VIP price list and the
 * payment-type list through DataProvider. It fills two lists from the replies and keeps the chosen
 * entry of each in currentVipPrice and currentPayType. Each list starts with its first entry
 * chosen, and a tap moves the single selected flag to another entry. The pay button checks both
 * choices and that WeChat is installed, then asks for a VIP order by plan type and hands the reply
 * to WXUtils to start the WeChat payment.
 */
package com.rennovio.yswapp.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.PayType;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.bean.VipPrice;
import com.rennovio.yswapp.data.bean.WXPayBean;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.MeasureListView;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.wxapi.WXUtils;

public class VIPActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.list_vip_type)
    MeasureListView listVipType;
    @BindView(R.id.list_pay_type)
    MeasureListView listPayType;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.vip_banner)
    ImageView vipBanner;
    /**
     * Each adapter is created only when its list request succeeds with at least one entry, so both
     * stay null until then.
     */
    private CommonAdapter vipTypeAdapter;
    private CommonAdapter paylistAdapter;
    /**
     * These hold the chosen price and pay entries. Each is null until its request returns a
     * non-empty list, and the pay button refuses to continue while either is null.
     */
    private VipPrice.DataBean currentVipPrice;
    private PayType.DataBean currentPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Binding has to follow setContentView so the views exist before the request callbacks
        // below use them.
        ButterKnife.bind(this);

        DataProvider.getUserInfo(new DataListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {

            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onLoading() {

            }
        });


        // A null reply, null list or empty list returns early, which leaves no plan list, no
        // banner image and currentVipPrice null.
        DataProvider.getVipPrice(new DataListener<VipPrice>() {
            @Override
            public void onSuccess(final VipPrice data) {
                // 默认选择
                if (data == null || data.data == null || data.data.isEmpty()) {
                    return;
                }
                // The first plan is the default choice, and its image fills the banner.
                currentVipPrice = data.data.get(0);
                Glide.with(context)
                        .load(currentVipPrice.images)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .centerCrop()
                        .into(vipBanner);
                currentVipPrice.selected = true;
                vipTypeAdapter = new CommonAdapter<VipPrice.DataBean>(VIPActivity.this, data.data, R.layout.item_vip_type) {
                    @Override
                    public void convert(ViewHolder holder, VipPrice.DataBean dataBean, int position) {

                        // Maps the plan type to its label. Only month, season and year are
                        // handled, and any other type leaves tv_name untouched by this method.
                        switch (dataBean.type) {
                            case "month":
                                holder.setText(R.id.tv_name, "月卡");
                                break;

                            case "season":
                                holder.setText(R.id.tv_name, "季卡");
                                break;

                            case "year":
                                holder.setText(R.id.tv_name, "年卡");
                                break;
                        }
                        holder.setText(R.id.tv_org_price, "原价" + dataBean.originalPrice + "元");
                        // Both prices are shown as text with a label and unit around the raw
                        // value. The paint flags set below draw the original price struck through.
                        holder.setText(R.id.tv_price, "现价" + dataBean.price + "元");
                        ((TextView)holder.getView(R.id.tv_org_price)).getPaint().setAntiAlias(true);
                        ((TextView)holder.getView(R.id.tv_org_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    }
                };
                listVipType.setAdapter(vipTypeAdapter);
                listVipType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every flag in the captured reply list is cleared before the tapped one
                        // is set, which keeps exactly one plan selected. For example, tapping row
                        // 2 of three plans leaves only data.data.get(2) flagged and stored as
                        // currentVipPrice, and notifyDataSetChanged redraws the rows.
                        for (VipPrice.DataBean dataBean : data.data) {
                            dataBean.selected = false;
                        }
                        currentVipPrice = data.data.get(position);
                        currentVipPrice.selected = true;
                        vipTypeAdapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onLoading() {

            }
        });

        // Pay types follow the same pattern: null or empty replies return early, and the first
        // entry is chosen by default.
        DataProvider.getPayList(new DataListener<PayType>() {
            @Override
            public void onSuccess(final PayType data) {
                if (data == null || data.data == null || data.data.isEmpty()) {
                    return;
                }
                currentPayType = data.data.get(0);
                currentPayType.selected = true;
                paylistAdapter = new CommonAdapter<PayType.DataBean>(VIPActivity.this, data.data, R.layout.item_paytype) {
                    @Override
                    public void convert(ViewHolder holder, PayType.DataBean payType, int position) {

                        holder.setText(R.id.tv_name, payType.payType);
                        // The check mark is visible only on the entry whose selected flag is set,
                        // so notifyDataSetChanged after a tap moves it to the new choice.
                        if (payType.selected) {
                            holder.getView(R.id.tv_selected).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.tv_selected).setVisibility(View.GONE);
                        }
                        ImageView iv_pay_icon = (ImageView)holder.getView(R.id.iv_pay_icon);

                        // Entries whose name contains the WeChat label get the WeChat icon. Other
                        // entries leave the icon as the layout defines it.
                        if (payType.payType.contains("微信")) {
                            iv_pay_icon.setVisibility(View.VISIBLE);
                            iv_pay_icon.setImageResource(R.mipmap.wechat);
                        } else if (payType.payType.contains("支付宝")) {

                        }

                    }
                };
                listPayType.setAdapter(paylistAdapter);
                listPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Same single-selection rule as the plan list: all flags are cleared, then
                        // the tapped entry becomes currentPayType.
                        for (PayType.DataBean dataBean : data.data) {
                            dataBean.selected = false;
                        }
                        currentPayType = data.data.get(position);
                        currentPayType.selected = true;
                        paylistAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onLoading() {

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                // The checks run in order: plan chosen, pay type chosen, then WeChat installed.
                // The first failure shows a toast and returns, so no order is requested.
                if (currentVipPrice == null) {
                    MyToast.show(this, "请选择VIP类型");
                    return;
                }
                if (currentPayType == null) {
                    MyToast.show(this, "请选择支付方式");
                    return;
                }
                if (!WXUtils.getInstance(this).isWeixinAvilible(this)) {
                    MyToast.show(this, "微信未安装");
                    return;
                }
                // Only the plan type is sent with the order request. A non-null reply goes to
                // WXUtils.wxPay, and a null one shows a load-failure toast.
                DataProvider.buyVIP(currentVipPrice.type, new DataListener<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        if (wxPayBean == null) {
                            MyToast.show(VIPActivity.this, "数据加载失败");
                            return;
                        }
                        WXUtils.getInstance(VIPActivity.this).wxPay(wxPayBean);
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onLoading() {
                    }
                });
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Event codes 1 and 4 both close this screen; any other code is ignored.
        switch (event.code) {
            case 1:
                finish();
                break;
            case 4:
                finish();
                break;
        }
    }

}
