/*
 * Runs a takeaway ordering screen: shop categories on the left, the dishes of the selected
 * category on the right and a cart panel at the bottom. initDatas asks the presenter for the
 * category list and the shop's dishes, and starts a location client that keeps the latest fix in a
 * field. onDishesGot splits the dishes into one list per category, shows the first category and
 * fills the cart. Every count or option change from the dish adapter comes back through
 * refreshCart, which recomputes the badges, cart contents and totals from classifyDishes. checkout
 * validates the order before passing an OrderData to FirmOrderActivity.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.DishDetailsAdapter;
import com.pelredor.dadainan.adapter.DishTypeAdapter;
import com.pelredor.dadainan.adapter.OrderedDishAdapter;
import com.pelredor.dadainan.constract.DishViewContact;
import com.pelredor.dadainan.enetity.DishType;
import com.pelredor.dadainan.enetity.OrderData;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.dadainan.presenter.DishViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖点餐: 左侧分类, 右侧菜品(规格、口味), 底部购物车; 去结算进入 FirmOrderActivity。
 * 启动参数 "id": 商家 id (String)。
 */
public class DishViewActivity extends BaseActivity implements DishViewContact.View, DishDetailsAdapter.ItemClickListener {

    DishViewContact.Presenter mPresenter;
    RestaurantData restaurant;
    List<DishType> dishTypes;
    // 每个分类一组菜品, 与 dishTypes 同序; 购物车的合计都在这上面算
    List<List<RestaurantData.Dish>> classifyDishes = new ArrayList<>();
    /**
     * Replaced by the presenter's list on every refreshCart; it starts empty so the cart toggle
     * and checkout see an empty cart before any data arrives.
     */
    List<RestaurantData.Dish> cartDishes = new ArrayList<>();
    /**
     * Cached from the last refreshCart and copied into the OrderData at checkout, together with
     * boxFee.
     */
    double totalPrice;
    double boxFee;
    // 用户位置: 没有定位时不检查配送距离
    BDLocation location;

    DishTypeAdapter typeAdapter;
    DishDetailsAdapter dishAdapter;
    OrderedDishAdapter cartAdapter = new OrderedDishAdapter();
    TextView tvShopInfo, tvReduce, tvTotal, tvFee;
    View llCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dish_view);
        initToolBar("点餐", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        mPresenter = new DishViewPresenter();
        mPresenter.takeView(this);
        dishTypes = mPresenter.getDishTypeDatas();
        // The "id" extra is passed through as a String; the shop's data comes back in onDishesGot.
        mPresenter.getDishs(getIntent().getStringExtra("id"));

        LocationClient locationClient = new LocationClient(this);
        // The listener only stores each new fix, so location stays null until the first callback
        // and checkout skips the distance check until then.
        locationClient.registerLocationListener(bdLocation -> location = bdLocation);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void initViews() {
        tvShopInfo = (TextView) findViewById(R.id.tv_shop_info);
        tvReduce = (TextView) findViewById(R.id.tv_reduce);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvFee = (TextView) findViewById(R.id.tv_fee);
        llCart = findViewById(R.id.ll_cart);

        ListView lvType = (ListView) findViewById(R.id.lv_type);
        typeAdapter = new DishTypeAdapter(this, dishTypes);
        lvType.setAdapter(typeAdapter);
        // A tap before the shop data has arrived does nothing, because showType returns while
        // restaurant is null.
        lvType.setOnItemClickListener((parent, view, position, id) -> showType(position));

        ListView lvDish = (ListView) findViewById(R.id.lv_dish);
        // Starts with an empty list; showType swaps in the per-category lists later.
        dishAdapter = new DishDetailsAdapter(this, new ArrayList<>());
        dishAdapter.addItemClickListener(this);
        lvDish.setAdapter(dishAdapter);

        RecyclerView rvCart = (RecyclerView) findViewById(R.id.rv_cart);
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        rvCart.setAdapter(cartAdapter);

        // A visible panel is hidden, and so is a hidden one when the cart is empty, so an empty
        // cart never opens.
        findViewById(R.id.iv_cart).setOnClickListener(v ->
                llCart.setVisibility(llCart.getVisibility() == View.VISIBLE || cartDishes.isEmpty() ? View.GONE : View.VISIBLE));
        findViewById(R.id.tv_clear).setOnClickListener(v -> clearCart());
        findViewById(R.id.tv_checkout).setOnClickListener(v -> checkout());
    }

    @Override
    public void onDishesGot(RestaurantData data) {
        restaurant = data;
        mTitle.setText(data.getName());
        tvShopInfo.setText("营业时间 " + data.getBusinessStartTime() + "-" + data.getBusinessEndTime()
                + "  配送费￥" + data.getDistributionFee());
        tvReduce.setText(TextUtils.isEmpty(data.getFullSubtraction()) ? "" : data.getFullSubtraction());
        // Cleared before rebuilding so a repeated load does not append; index i here matches index
        // i of dishTypes, which showType relies on.
        classifyDishes.clear();
        for (DishType type : dishTypes) {
            classifyDishes.add(mPresenter.getClassifyDishes(data.getDishes(), type.getId()));
        }
        // Expects at least one category, since showType reads classifyDishes.get(0).
        showType(0);
        refreshCart();
    }

    private void showType(int position) {
        // Guards category taps that come before onDishesGot.
        if (restaurant == null) {
            return;
        }
        typeAdapter.setDishType(dishTypes, position);
        typeAdapter.notifyDataSetChanged();
        dishAdapter.setDishs(classifyDishes.get(position));
        dishAdapter.notifyDataSetChanged();
    }

    /**
     * 份数变化后: 分类角标、购物车列表、合计与餐盒费。
     */
    private void refreshCart() {
        // Each category's badge count comes from the presenter, using the shop's full dish list
        // and the category id, and is stored on the DishType itself.
        for (DishType type : dishTypes) {
            type.setCount(mPresenter.getOrderCount(restaurant.getDishes(), type.getId()));
        }
        typeAdapter.notifyDataSetChanged();
        // The cart is derived again from the per-category lists, so it always reflects the counts
        // held on the dish objects.
        cartDishes = mPresenter.getCartDishes(classifyDishes);
        cartAdapter.setNewData(cartDishes);
        totalPrice = mPresenter.getTotalPrice(classifyDishes);
        boxFee = mPresenter.getCarDishBoxFee(cartDishes);
        // The double is concatenated as is: a totalPrice of 12.5 shows as "￥12.5".
        tvTotal.setText("￥" + totalPrice);
        tvFee.setText("另需餐盒费￥" + boxFee + "  配送费￥" + restaurant.getDistributionFee());
        // Only ever closes the panel; opening it is left to the cart icon.
        if (cartDishes.isEmpty()) {
            llCart.setVisibility(View.GONE);
        }
    }

    private void clearCart() {
        // Zeroes the counts on the current cart entries; cartDishes keeps the old list until
        // refreshCart replaces it.
        for (RestaurantData.Dish dish : cartDishes) {
            dish.setCount(0);
        }
        mPresenter.getResetDishes(cartDishes, restaurant.getDishes());
        // Redraws the dish list so the zeroed counts show before the totals are recomputed.
        dishAdapter.notifyDataSetChanged();
        refreshCart();
    }

    private void checkout() {
        // Checks run in order (cart contents, opening hours, delivery distance) and the first
        // failing one shows its toast and stops checkout.
        if (restaurant == null || cartDishes.isEmpty()) {
            Toast.makeText(this, "请先选择菜品", Toast.LENGTH_SHORT).show();
        } else if (!mPresenter.isShopInService(restaurant.getBusinessStartTime(), restaurant.getBusinessEndTime())) {
            Toast.makeText(this, "商家已打烊", Toast.LENGTH_SHORT).show();
        } else if (location != null && !mPresenter.isDistanceInService(restaurant.getPointx(), restaurant.getPointy(),
                location.getLongitude(), location.getLatitude(), restaurant.getDistributionDistance())) {
            // Reached only when a fix exists; longitude is passed before latitude, in the same
            // order as the shop's pointx and pointy.
            Toast.makeText(this, "超出商家配送范围", Toast.LENGTH_SHORT).show();
        } else {
            OrderData orderData = new OrderData();
            orderData.setMerchantId(restaurant.getId());
            orderData.setShopName(restaurant.getName());
            orderData.setBgImg(restaurant.getBgOrder());
            orderData.setDistributionFee(restaurant.getDistributionFee());
            orderData.setLunchBoxFee(boxFee);
            orderData.setFullReduces(restaurant.getFullReduces());
            orderData.setTotalPrice(totalPrice);
            // The OrderData is handed over as the "BEAN" extra, so it must be Serializable or
            // Parcelable for putExtra to accept it.
            orderData.setOrderedDished(cartDishes);
            Intent intent = new Intent(this, FirmOrderActivity.class);
            intent.putExtra("BEAN", orderData);
            startActivity(intent);
        }
    }

    /**
     * Called by the dish adapter after a dish count goes up or down.
     */
    @Override
    public void addOrReduce() {
        refreshCart();
    }

    /**
     * Called by the dish adapter through onStandardChange; the totals are recomputed the same way
     * as for a count change.
     */
    @Override
    public void onStandardChange() {
        refreshCart();
    }
}
