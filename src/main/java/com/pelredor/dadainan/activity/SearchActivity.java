/*
 * Search screen that shows recent and hot keywords as tags and switches to a paged result list
 * when a search runs. Recent keywords live in the shared MyApplication.recentKeyWord object and
 * are written to the "search" preferences under "recent_search" by both saveKeyWord and cleanKeys.
 * Hot keywords come from GetHotSearchPresenter through getHotWordListSuccess, and merchant results
 * come from MainSearchActivityPresenter through getqueryMerchantKeyWordSuccess. A query starts
 * from the keyboard search action, which installs refresh and load-more listeners and
 * auto-refreshes, or from a tag tap, which calls the presenter directly. The success and error
 * callbacks use refreshLayout.isRefreshing() to tell a first page from an appended page.
 */
package com.pelredor.dadainan.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.SearchAdapter;
import com.pelredor.dadainan.constract.GetHotSearchContract;
import com.pelredor.dadainan.constract.MainSearchActivityContract;
import com.pelredor.dadainan.enetity.HotSearch;
import com.pelredor.dadainan.enetity.Keyword;
import com.pelredor.dadainan.enetity.RecentKeyWord;
import com.pelredor.dadainan.presenter.GetHotSearchPresenter;
import com.pelredor.dadainan.presenter.MainSearchActivityPresenter;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.ta.utdid2.android.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements MainSearchActivityContract.View, GetHotSearchContract.View {


    @BindView(R.id.search_infor)
    EditText searchInfor;
    @BindView(R.id.search_back)
    TextView searchBack;
    @BindView(R.id.sr_new_search_layout)
    LinearLayout srNewSearchLayout;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    /**
     * Created in initDatas; it runs merchant keyword queries and calls back into this view.
     */
    MainSearchActivityContract.Presenter mPresenter;
    /**
     * Also created in initDatas; initViews calls it to load the hot keyword tags.
     */
    GetHotSearchContract.Presenter bPresenter;
    public String keyWords;

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    /**
     * Reset to 1 on refresh and incremented on each load-more; the query call itself only receives
     * the keyword.
     */
    private int start = 1;
    /**
     * Page size: an appended page with fewer results than this ends load-more, so 7 results gives
     * 7 < 10 and loadMoreEnd.
     */
    private int limit = 10;
    private SearchAdapter mAdapter;
    private List<Keyword> mDatas = new ArrayList<>();
    /**
     * The keyword the refresh and load-more lambdas query with; they read this field when they
     * run, so a later tag tap changes what the next refresh searches for.
     */
    private String editableText;
    /**
     * Created on the thread constructing the activity; a message with what 0 runs search(), any
     * other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                search();
            }
        }
    };
    @BindView(R.id.clean_his)
    ImageView cleanHis;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    /**
     * Same list object as MyApplication.recentKeyWord's keys, so the tag click reads positions
     * from the live history.
     */
    private List<String> keys;
    @BindView(R.id.id_flowlayout_hot)
    TagFlowLayout idFlowlayoutHot;
    private List<String> info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound here, before the base onCreate, and initListener below relies on
        // searchInfor already being set.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    protected void initDatas() {
        mPresenter = new MainSearchActivityPresenter();
        mPresenter.takeView(this);
        bPresenter = new GetHotSearchPresenter();
        bPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        // The adapter wraps mDatas, and results are then changed through the adapter's own data
        // methods.
        mAdapter = new SearchAdapter(this, mDatas);
        refreshLayout.setAdapter(mAdapter);
        // Uses bPresenter, so initDatas must have run before this method.
        bPresenter.getHotWordList();
        loadKeyWords();

    }

    private void initListener() {
        searchInfor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Read on every editor action, but only the search action below uses it.
                editableText = searchInfor.getEditableText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) searchInfor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard from the focused view's window before validating, so it
                    // closes even when the input is blank.
                    inputMethodManager.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Blank or whitespace-only input shows a toast and starts no query.
                    if (editableText == null || editableText.trim().equals("")) {
                        Toast.makeText(SearchActivity.this, "请输入搜索信息", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each refresh restarts paging at 1 and saves the keyword; saveKeyWord
                        // skips duplicates, so repeated refreshes do not grow the history.
                        refreshLayout.setRefreshListener(() -> {
                            start = 1;
                            mPresenter.getqueryMerchantKeyWord(editableText);
                            saveKeyWord(editableText);
                        });
                        refreshLayout.setLoadMoreListener(() -> {
                            start = start + 1;
                            mPresenter.getqueryMerchantKeyWord(editableText);
                            saveKeyWord(editableText);
                        });
                        // The loading placeholder shows until a callback replaces it with the
                        // empty or error view.
                        refreshLayout.setEmptyView(R.layout.loading_view);

                        // Triggers the refresh listener just installed, so the first page loads in
                        // refreshing state and the success callback replaces the list.
                        refreshLayout.autoRefresh();
                    }

                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }

        });
    }


    @OnClick({R.id.search_back, R.id.clean_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                onBackPressed();
                break;
            case R.id.clean_his:


                // Neither an outside touch nor back dismisses the dialog; only the positive button
                // clears the history, and the negative button has no listener.
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("确认要清除最近搜索么?")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cleanKeys();
                            }
                        })
                        .show();

                break;
        }
    }


    /**
     * Returns to the keyword panel and empties the search text, the reverse of
     * showSearchResult(true).
     */
    void restLayout() {
        srNewSearchLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        searchInfor.setText("");
    }

    void loadKeyWords() {
        // Takes the live list rather than a copy, so edits made by saveKeyWord or cleanKeys show
        // up on the next adapter build.
        keys = MyApplication.recentKeyWord.getKeys();
        // A new adapter is built on every call, which is how the tags refresh after the history
        // changes.
        idFlowlayout.setAdapter(new TagAdapter<String>(keys) {
            final LayoutInflater mInflater = LayoutInflater.from(SearchActivity.this);

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String _key = keys.get(position);
                // The text is set before search() because search() reads the keyword from the text
                // field, not from _key.
                searchInfor.setText(_key);
                search();
                editableText = _key;
                // Queries directly rather than through autoRefresh, so the success callback
                // chooses between replacing and appending from whatever isRefreshing() reports at
                // that moment.
                mPresenter.getqueryMerchantKeyWord(editableText);
                return false;
            }
        });


    }

    private void search() {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() supplies the window token; the keyboard is hidden before the result
        // list is shown.
        m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        String searchContext = searchInfor.getText().toString().trim();
        showSearchResult(true);
        // Only a non-empty trimmed keyword is saved, then the recent tags are rebuilt to show it
        // first.
        if (!StringUtils.isEmpty(searchContext)) {
            saveKeyWord(searchContext);
            loadKeyWords();
        }
    }

    void cleanKeys() {
        SharedPreferencesUtils su = new SharedPreferencesUtils(this, "search");
        RecentKeyWord recentWords = MyApplication.recentKeyWord;
        // Clears the shared list in place, so MyApplication.recentKeyWord and the keys field both
        // see the empty history at once.
        recentWords.getKeys().clear();
        MyApplication.recentKeyWord = recentWords;
        // Writes the emptied object under the same key saveKeyWord uses, so the cleared history is
        // what gets stored.
        su.setObject("recent_search", recentWords);
        loadKeyWords();
    }

    private void showSearchResult(boolean isShow) {
        if (isShow) {
            refreshLayout.setVisibility(View.VISIBLE);
            srNewSearchLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            srNewSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    void saveKeyWord(String keyWord) {
        SharedPreferencesUtils su = new SharedPreferencesUtils(this, "search");
        RecentKeyWord recentWords = MyApplication.recentKeyWord;
        boolean isHave = false;
        // An existing keyword is neither moved to the front nor saved again; the stored order
        // stays as it was.
        if (recentWords.getKeys().contains(keyWord)) {
            isHave = true;
        }
        if (!isHave) {
            // newest keyword is kept at the front, so the oldest one is dropped from the end
            if (recentWords.getKeys().size() >= 12) {
                // Caps the history at 12: with 12 stored, index 11 goes and the new word enters at
                // index 0, leaving 12.
                recentWords.getKeys().remove(recentWords.getKeys().size() - 1);
            }
            recentWords.getKeys().add(0, keyWord);
            MyApplication.recentKeyWord = recentWords;
            // Persisted only when the list changed, under the key that cleanKeys also writes.
            su.setObject("recent_search", recentWords);
        }
    }

    @Override
    public void getqueryMerchantKeyWordSuccess(List<Keyword> data) {
        // Runs for every result, empty or not, before the replace or append below.
        mAdapter.getData().clear();
        // An empty result reloads the recent tags, names the searched keyword in a toast, switches
        // to the empty view and ends both the refresh and load-more states.
        if (data.isEmpty()) {//没有找到相关内容
            loadKeyWords();
            Toast.makeText(this, "没有找到与" + editableText + "相关的内容", Toast.LENGTH_SHORT).show();
            refreshLayout.setEmptyView(R.layout.empty_view);
            refreshLayout.setRefreshing(false);
            mAdapter.loadMoreComplete();
        } else {
            // A refresh in progress means a first page, which replaces the data; otherwise the
            // page is appended.
            if (refreshLayout.isRefreshing()) {//如果是刷新
                mAdapter.setNewData(data);
                refreshLayout.setRefreshing(false);
            } else {//加载更多
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
                if (data.size() < limit) {
                    mAdapter.loadMoreEnd();
                }
            }
        }

        // The result panel is shown for both empty and non-empty results.
        srNewSearchLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A failed first page stops refreshing and shows the error view, while a failed append
        // only marks load-more as failed so the user can retry.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // Routes coded errors through the same refresh and load-more handling before the base
        // class handles the code.
        onError(msg);
        super.onErrorInfo(msg, code);
    }

    @Override
    public void getHotWordListSuccess(List<HotSearch> data) {
        // A new list is built each time, one tag per HotSearch text in response order; empty data
        // gives an empty tag layout.
        info = new ArrayList<>();
        for (HotSearch ls : data) {
            info.add(ls.getText());
        }

        idFlowlayoutHot.setAdapter(new TagAdapter<String>(info) {
            final LayoutInflater mInflater = LayoutInflater.from(SearchActivity.this);

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, idFlowlayoutHot, false);
                tv.setText(s);
                return tv;
            }
        });

        idFlowlayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Sets keyWords and editableText before querying, so later refresh and load-more
                // calls search this hot keyword.
                String _key = info.get(position);
                searchInfor.setText(_key);
                keyWords = _key;
                editableText = keyWords;
                // search() reads the keyword just put in the text field and adds it to the recent
                // history.
                search();
                mPresenter.getqueryMerchantKeyWord(editableText);

                return false;
            }
        });

    }

}
