/*
 * Shows a ranking list plus the current user's rank, score and avatar. The constructor binds the
 * views, turns off the list's pull-to-refresh and load-more, shows a placeholder avatar, and
 * starts one rank request. Its listener fills the user header, then builds an adapter over the
 * returned list. Rows alternate background colours, the first three show medal images, and later
 * rows show their one-based position. The close button only dismisses the dialog.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.Rank;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;

import java.util.List;

public class RankDialog extends BaseDialog {

    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.listview)
    XListView listview;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.my_icon)
    RoundedImageView myIcon;
    @BindView(R.id.tv_score)
    TextView tvScore;
    private Activity activity;
    private CommonAdapter adapter;
    private List<Rank.DataBean.RankingListBean> rankingList;

    public RankDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_rank);
        ButterKnife.bind(this);
        this.activity = context;
        // The list is filled once from a single request, so neither pull gesture is offered.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);

        // This placeholder stays until the response supplies the user's own picture, and remains
        // if no picture URL applies.
        Glide.with(activity).load(R.mipmap.my_icon).into(myIcon);

        // The three string arguments go to getRankList unchanged. onLoading shows the dialog's
        // loading indicator, and both onSuccess and onFailure hide it.
        DataProvider.getRankList("0", "100", "1", new DataListener<Rank>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(Rank data) {
                hideLoading();
                if (data != null && data.data != null) {
                    if (data.data.userInfo != null) {
                        // userRanking arrives as a string. parseInt throws NumberFormatException
                        // if it is empty or not a whole number, which ends this callback before
                        // the list is built.
                        int rank = Integer.parseInt(data.data.userInfo.userRanking);
                        tvRank.setText(rank + "名");
                        tvScore.setText(data.data.userInfo.score + "题");

                        int loginType = UserManager.getLoginType();
                        String avatar = UserManager.getAvatar();
                        String headimgurl = UserManager.getHeadimgurl();
                        // loginType chooses the picture source: 1 uses the stored avatar and 2
                        // uses headimgurl. An empty value or any other type keeps the placeholder,
                        // and error() falls back to it if the load fails.
                        if (1 == loginType && !TextUtils.isEmpty(avatar)) {
                            Glide.with(activity).load(avatar).error(R.mipmap.my_icon).into(myIcon);
                        } else if (2 == loginType && !TextUtils.isEmpty(headimgurl)) {
                            Glide.with(activity).load(headimgurl).error(R.mipmap.my_icon).into(myIcon);
                        }
                    }

                    rankingList = data.data.rankingList;
                    // A response with user info but no list still fills the header, then shows a
                    // toast and stops without creating an adapter.
                    if (rankingList == null) {
                        MyToast.show(activity, "数据加载失败");
                        return;
                    }
                    adapter = new CommonAdapter<Rank.DataBean.RankingListBean>(activity, rankingList, R.layout.item_rank) {
                        @Override
                        public void convert(ViewHolder holder, Rank.DataBean.RankingListBean item, int position) {
                            // Even positions (0, 2, 4...) get main_background and odd ones get
                            // white, which stripes the rows. Both branches set a colour because a
                            // recycled row would otherwise keep its old one.
                            if (position % 2 == 0) {
                                holder.getView(R.id.layout_rank_item).setBackgroundColor(activity.getResources().getColor(R.color.main_background));
                            } else {
                                holder.getView(R.id.layout_rank_item).setBackgroundColor(activity.getResources().getColor(R.color.white));
                            }

                            // Positions 0 to 2 show a medal image in rank_icon and hide tv_rank;
                            // every other position does the reverse. Each branch sets both
                            // visibilities so a recycled row never shows both.
                            if (position == 0) {
                                Glide.with(activity).load(R.mipmap.rank1).error(R.mipmap.my_icon).into((ImageView)holder.getView(R.id.rank_icon));
                                holder.getView(R.id.tv_rank).setVisibility(View.GONE);
                                holder.getView(R.id.rank_icon).setVisibility(View.VISIBLE);
                            } else if (1 == position) {
                                Glide.with(activity).load(R.mipmap.rank2).error(R.mipmap.my_icon).into((ImageView)holder.getView(R.id.rank_icon));
                                holder.getView(R.id.tv_rank).setVisibility(View.GONE);
                                holder.getView(R.id.rank_icon).setVisibility(View.VISIBLE);
                            } else if (2 == position) {
                                Glide.with(activity).load(R.mipmap.rank3).error(R.mipmap.my_icon).into((ImageView)holder.getView(R.id.rank_icon));
                                holder.getView(R.id.tv_rank).setVisibility(View.GONE);
                                holder.getView(R.id.rank_icon).setVisibility(View.VISIBLE);
                            } else {
                                // The expression evaluates left to right: position 3 gives 4, then
                                // "4", so the row shows its one-based rank.
                                holder.setText(R.id.tv_rank, position + 1 + "");
                                holder.getView(R.id.rank_icon).setVisibility(View.GONE);
                                holder.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
                            }

                            // Each row loads its own picture, with the placeholder used if the
                            // load fails.
                            Glide.with(activity).load(item.headimgurl).error(R.mipmap.my_icon).into((ImageView) holder.getView(R.id.icon));
                            holder.setText(R.id.tv_name, item.name);
                            holder.setText(R.id.tv_score, item.score + "");
                        }
                    };
                    listview.setAdapter(adapter);

                } else {
                    MyToast.show(activity, "数据加载失败");
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure only the loading indicator is hidden. The header keeps its
                // placeholders, the list stays empty, and no message is shown.
                hideLoading();
            }
        });
    }

    @OnClick({R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
        }
    }

}
