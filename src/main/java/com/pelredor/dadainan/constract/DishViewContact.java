package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.DishType;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class DishViewContact {
    public interface View extends BaseView {
        void onDishesGot(RestaurantData data);
    }

    /**
     * Only getDishs goes through the View. The other methods return their results directly.
     */
    public interface Presenter extends RxPresenter<View> {
        /**
         * The restaurant's dishes arrive in onDishesGot.
         */
        void getDishs(String id);

        /**
         * 获取分类菜品
         * @param dishes
         * @param classify
         * @return
         */
        List<RestaurantData.Dish> getClassifyDishes(List<RestaurantData.Dish> dishes, String classify);

        /**
         * 获得购物车内菜品
         * @param dishes
         * @return
         */
        List<RestaurantData.Dish> getCartDishes(List<List<RestaurantData.Dish>> dishes);

        /**
         * 检查配送距离是否在范围内
         * @param longitude
         * @param latitude
         * @param userLong
         * @param userLat
         * @param maxDistance
         * @return true-可以配送
         */
        boolean isDistanceInService(double longitude, double latitude, double userLong, double userLat, int maxDistance);

        /**
         * isShopInService takes startTime and endTime as Strings and returns synchronously without a
         * View callback.
         */
        boolean isShopInService(String startTime, String endTime);
        /**
         * 计算两个人的距离
         * @param lon1
         * @param lat1
         * @param lon2
         * @param lat2
         * @return
         */
        double Distance(double lon1, double lat1, double lon2, double lat2);

        /**
         * 获取菜品打包费
         * @param dishes
         * @return
         */
        double getCarDishBoxFee(List<RestaurantData.Dish> dishes);

        /**
         * 获得购物车内所有菜品总价
         * @param dishes
         * @return
         */
        double getTotalPrice(List<List<RestaurantData.Dish>> dishes);

        /**
         * 获得某一菜品的购买份数
         * @param dishes
         * @param id
         * @return
         */
        int getOrderCount(List<RestaurantData.Dish> dishes, String id);

        /**
         * 更新之前非分类菜品购买份数
         * @param cartDishes
         * @param dishes
         * @return
         */
        List<RestaurantData.Dish> getResetDishes(List<RestaurantData.Dish> cartDishes, List<RestaurantData.Dish> dishes);

        /**
         * Returns the categories directly. Cart-wide queries above take a list of lists, while
         * per-category ones take a flat list.
         */
        List<DishType> getDishTypeDatas();
    }
}
