/*
 * Acts as the presenter for a dish menu and cart: it loads a merchant's dishes over the network,
 * then offers helpers that slice, count and price in-memory Dish lists. The counting and pricing
 * helpers treat a dish in one of two ways: through the counts on its spec list when that list is
 * non-empty, or through its own count otherwise. getCartDishes flattens chosen dishes into cart
 * rows, giving each ordered spec its own row, and getResetDishes writes cart counts back onto a
 * dish list by id and spec id. The remaining methods check opening hours and the distance to the
 * shop.
 */
package com.pelredor.dadainan.presenter;

import android.text.TextUtils;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.DishViewContact;
import com.pelredor.dadainan.enetity.DishStandard;
import com.pelredor.dadainan.enetity.DishType;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.dadainan.utils.Arith;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DishViewPresenter extends BasePresenter<DishViewContact.View> implements DishViewContact.Presenter {

    /**
     * Own CommonPresenter instance, used here only to supply the token sent with the dish request.
     */
    CommonPresenter commonPresenter = new CommonPresenter();

    /**
     * Requests page 1 with up to 100 dishes for the merchant and keeps the subscription in
     * mCompositeDisposable. The result reaches mView.onDishesGot before CustomSubscriber's own
     * onNext runs.
     */
    @Override
    public void getDishs(String merchantId) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).getDishs(merchantId, 1, 100, commonPresenter.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<RestaurantData>(mView, true) {
                    @Override
                    public void onNext(RestaurantData listModels) {
                        mView.onDishesGot(listModels);
                        super.onNext(listModels);
                    }
                }));
    }

    @Override
    public List<DishType> getDishTypeDatas() {
        // Built fresh on each call, so a caller can change the returned list without affecting
        // later calls; ids are the strings "1" to "6" in the order shown.
        List<DishType> pager = new ArrayList<>();
        pager.add(new DishType("1", "今天折扣"));
        pager.add(new DishType("2", "进店必买"));
        pager.add(new DishType("3", "我的招牌"));
        pager.add(new DishType("4", "想要吗"));
        pager.add(new DishType("5", "精品系"));
        pager.add(new DishType("6","开心饮品"));
        return pager;
    }

    @Override
    public List<RestaurantData.Dish> getClassifyDishes(List<RestaurantData.Dish> dishes, String typeId) {
        // Returns null when dishes is null, but an empty list when nothing matches. typeId must be
        // non-null because equals is called on it; a dish with a null type simply does not match.
        List<RestaurantData.Dish> list = null;
        if (dishes != null) {
            list = new ArrayList<>();
            for (RestaurantData.Dish dish : dishes) {
                String type = dish.getType();
                if (typeId.equals(type)) {
                    list.add(dish);
                }
            }
        }
        return list;
    }

    @Override
    public int getOrderCount(List<RestaurantData.Dish> dishes, String typeId) {
        // Spec dishes add the sum of their spec counts and plain dishes add their own count when
        // it is positive. For example, a dish with specs counted 2 and 1 plus a plain dish with
        // count 4, all of this type, give 7. getSpecList must not return null here.
        int orderCount = 0;
        if (dishes != null) {
            for (RestaurantData.Dish dish : dishes) {
                String type = dish.getType();
                if (typeId.equals(type)) {
                    if (dish.getSpecList().size() > 0) {
                        for (DishStandard standard : dish.getSpecList()) {
                            orderCount += standard.getCount();
                        }
                    } else {
                        if (dish.getCount() > 0) {
                            orderCount += dish.getCount();
                        }
                    }

                }
            }
        }
        return orderCount;
    }



    @Override
    public double getTotalPrice(List<List<RestaurantData.Dish>> dish) {
        // Walks every nested list. A spec row adds count times getDoubleMoney, and a plain dish
        // adds price times count only when its count is positive; every step goes through Arith.
        // An empty outer list yields 0.
        double totalPrice = 0;
        for (List<RestaurantData.Dish> classifyDishes : dish) {
            for (RestaurantData.Dish orderDish : classifyDishes) {
                if(orderDish.getSpecList().size()>0){
                    for(DishStandard standard : orderDish.getSpecList()){
                        totalPrice = Arith.add(totalPrice, Arith.mul(standard.getCount(), standard.getDoubleMoney()));
                    }
                }else{
                    if (orderDish.getCount() > 0) {
                        totalPrice = Arith.add(totalPrice, Arith.mul(orderDish.getPrice(), orderDish.getCount()));
                    }
                }

            }
        }
        return totalPrice;
    }


    @Override
    public List<RestaurantData.Dish> getCartDishes(List<List<RestaurantData.Dish>> dish) {
        // Cart rows come out in input order, one per plain dish and one per ordered spec.
        List<RestaurantData.Dish> cartDishes = new ArrayList<>();
        for (List<RestaurantData.Dish> classifyDishes : dish) {
            for (RestaurantData.Dish dish1 : classifyDishes) {
                String dishName = dish1.getName();
                String dishFavor = dish1.getFlavor();
                // A positive dish count takes this branch even when the dish has specs. The Dish
                // object itself is added, not a copy, so later edits to this row also change the
                // menu entry.
                if (dish1.getCount() > 0) {
                    //非多规格(默认规格)
                    cartDishes.add(dish1);
                } else if (dish1.getSpecList() != null && dish1.getSpecList().size() > 0) {
                    //有多规格
                    for (DishStandard standard : dish1.getSpecList()) {
                        int standardCount = standard.getCount();
                        if (standardCount > 0) {
                            RestaurantData.Dish tempDish = new RestaurantData.Dish();
                            tempDish.setStandard(standard);
                            tempDish.setFlavor(dishFavor);
                            // For example, name "Noodles", spec "Large" and flavor "Spicy" give
                            // "Noodles(Large、Spicy)". An empty or null flavor gives
                            // "Noodles(Large)".
                            tempDish.setName(dishName + "(" + standard.getSpecName() + (TextUtils.isEmpty(dishFavor)?"":"、" + dishFavor) + ")");
                            tempDish.setCount(standardCount);
                            // The row keeps its standard and the full spec list; getResetDishes
                            // later matches on this standard's spec id.
                            tempDish.setSpecList(dish1.getSpecList());

                            tempDish.setDescription(dish1.getDescription());
                            tempDish.setId(dish1.getId());
                            tempDish.setImage(dish1.getImage());
                            tempDish.setIsHome(dish1.getIsHome());
                            tempDish.setIsTop(dish1.getIsTop());
                            tempDish.setMerchantId(dish1.getMerchantId());
                            // Price is taken from the spec rather than the parent dish, and the
                            // lunch box fee from getIntBoxFee.
                            tempDish.setPrice(standard.getPrice());
                            tempDish.setState(dish1.getState());
                            tempDish.setType(dish1.getType());
                            tempDish.setLunchBoxFee(dish1.getIntBoxFee());

                            cartDishes.add(tempDish);
                        }
                    }
                }
            }
        }
        return cartDishes;
    }

    @Override
    public double getCarDishBoxFee(List<RestaurantData.Dish> dish) {
        // Each cart row adds its lunch box fee times its own count. A null or empty list returns
        // 0.
        double boxfee = 0;
        if(dish !=null && dish.size() != 0){
            for(RestaurantData.Dish model : dish){
                boxfee = Arith.add(Arith.mul(model.getLunchBoxFee(), model.getCount()), boxfee);
            }
        }

        return boxfee;
    }

    @Override
    public List<RestaurantData.Dish> getResetDishes(List<RestaurantData.Dish> cartDish, List<RestaurantData.Dish> dishes) {
        // Updates dishes in place and returns that same list, or null when either argument is
        // null. Every cart row is compared with every dish.
        if (dishes != null && cartDish != null) {
            for (RestaurantData.Dish dish : cartDish) {
                for (int j = 0; j < dishes.size(); j++) {
                    // For a dish with specs, a cart row sets a spec's count only when the ids
                    // match and the row's standard has the same spec id. Rows without a standard,
                    // such as plain rows from getCartDishes, never change spec counts.
                    if (dishes.get(j).getSpecList().size() > 0) {
                        for (int i = 0; i < dishes.get(j).getSpecList().size(); i++) {
                            if (dishes.get(j).getId() == dish.getId() && dish.getStandard() != null && dish.getStandard().getSpecId().equals(dishes.get(j).getSpecList().get(i).getSpecId())) {
                                dishes.get(j).getSpecList().get(i).setCount(dish.getCount());
                            }
                        }
                    } else {
                        // A plain dish takes the count of any cart row with the same id, so when
                        // several rows match, the last one wins. A dish with no matching row keeps
                        // its previous count.
                        if (dishes.get(j).getId() == dish.getId()) {
                            dishes.get(j).setCount(dish.getCount());
                        }
                    }
                }
            }
        } else {
            dishes = null;
        }
        return dishes;
    }

    @Override
    public boolean isShopInService(String startTime, String endTime) {
        // Compares time of day only, packing hours, minutes and seconds into one HHMMSS-style
        // number.
        Calendar cal=Calendar.getInstance();
        int nHour = cal.get(Calendar.HOUR_OF_DAY);
        int nMinute = cal.get(Calendar.MINUTE);
        int nSecond = cal.get(Calendar.SECOND);
        String[] startTemp = startTime.split(":");
        String[] endTemp = endTime.split(":");
        // Both times must be "H:M:S" with three numeric parts; otherwise indexing fails or
        // Integer.valueOf throws. For example, "09:30:00" gives 93000.
        int startTimeInt = Integer.valueOf(startTemp[0])*10000 + Integer.valueOf(startTemp[1])*100 + Integer.valueOf(startTemp[2]);
        int endTimeInt = Integer.valueOf(endTemp[0])*10000 + Integer.valueOf(endTemp[1])*100 + Integer.valueOf(endTemp[2]);
        int now = nHour*10000 + nMinute*100 + nSecond;

        // Both bounds are exclusive. At 12:05:07 (120507) with hours "09:30:00" to "21:00:00" the
        // result is true, but exactly 09:30:00 gives false. An end earlier than the start never
        // yields true.
        return now > startTimeInt && now < endTimeInt;
    }

    @Override
    public double Distance(double long1, double lat1, double long2,
                    double lat2) { // 此处单位为米
        // Haversine formula on a sphere of radius 6378137 metres; inputs are in degrees, with
        // longitude before latitude for each point.
        double a, b, R;
        R = 6378137; // 地球半径
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        a = lat1 - lat2;
        b = (long1 - long2) * Math.PI / 180.0;
        double d;
        double sa2, sb2;
        sa2 = Math.sin(a / 2.0);
        sb2 = Math.sin(b / 2.0);
        // For example, two points one degree of latitude apart on the same longitude give a ≈
        // 0.017453 rad, so d = 2R·asin(sin(a/2)) = R·a ≈ 111319 m.
        d = 2
                * R
                * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)
                * Math.cos(lat2) * sb2 * sb2));
        return d;
    }

    @Override
    public boolean isDistanceInService(double long1, double lat1, double long2, double lat2,int maxDistance) {
        // The limit is inclusive and in the same metres that Distance returns.
        double currentDistance = Distance(long1,lat1,long2,lat2);
        return currentDistance <= maxDistance;
    }
}
