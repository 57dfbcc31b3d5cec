/*
 * Lets the user pick one of a dish's standards and its flavors and change the count of the chosen
 * standard, reporting each count change through OnOkClicklistener. The caller passes the standards
 * list, a title and the flavor list. onViewCreated fills the name, hands the standards to
 * DishStandardLayout and hands the flavors to DishFavorAdapter. Those two call back chooseStandard
 * and onFavorChanged, which update selectedPosition, dishType and dishFavor; onClick and
 * setViewType read these fields. Counts are written into the DishStandard objects of the list the
 * caller passed in.
 */
package com.pelredor.dadainan.fragment.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.DishFavorAdapter;
import com.pelredor.dadainan.enetity.DishStandard;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.dadainan.view.DishStandardLayout;

import java.util.List;

@SuppressLint("ValidFragment")
public class DishStandardDialog extends DialogFragment implements DishStandardLayout.OnChoseDishStandardListener ,
        DishFavorAdapter.OnFavorChangeListener{

    @BindView(R.id.tv_dish_name)
    TextView tvDishName;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.grid_dish_standard)
    DishStandardLayout gridDishStandard;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.recycler_favor)
    RecyclerView recyclerFavor;
    @BindView(R.id.tv_type)
    TextView mType;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    OnOkClicklistener listener;

    /**
     * Index in dishStandards of the chosen standard; it starts at 0, matching the default position
     * set in onViewCreated.
     */
    int selectedPosition = 0;
    String dishType = "";
    /**
     * Chosen flavors joined by listToString; an empty string means none were chosen.
     */
    String dishFavor = "";

    private List<DishStandard> dishStandards;
    private String title;

    DishFavorAdapter adapter;
    List<RestaurantData.Dish.FlavorJson> favors;

    public DishStandardDialog(List<DishStandard> dishStandards, String title,
                              List<RestaurantData.Dish.FlavorJson> favors) {
        this.dishStandards = dishStandards;
        this.title = title;
        this.favors = favors;
    }

    /** For the system, which recreates a shown dialog without its dish or cart; that copy closes. */
    public DishStandardDialog() {
    }

    /**
     * Joins items with "、", skipping null items: ["a",null,"b"] gives "a、b". A null list gives
     * null and an empty list gives "".
     */
    public static String listToString(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (string == null) {
                continue;
            }

            if (flag) {
                result.append("、");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With the dialog not cancelable, back presses and outside taps leave it open, and
        // iv_close is how the user closes it.
        getDialog().setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_dish_standard, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null list, as the no-argument constructor leaves it, closes the dialog before any view
        // is filled.
        if (dishStandards == null) {
            dismiss();
            return;
        }
        tvDishName.setText(title);

        gridDishStandard.setStandardData(dishStandards);
        gridDishStandard.setDefaultPositon(0);
        gridDishStandard.setOnChoseMoneyListener(this);
        adapter = new DishFavorAdapter(getContext());
        adapter.addFavorChangedListener(this);
        adapter.setFavors(favors);
        recyclerFavor.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerFavor.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.reduce, R.id.add})
    public void onClick(View view) {
        // The count is stored as the text of num and read back on each click. For a shown 2,
        // reduce stores 1 in the selected standard and shows "1", and add stores and shows 3.
        int num1 = Integer.valueOf(num.getText().toString().trim());
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.reduce:
                // At zero, reduce changes nothing and does not notify the listener.
                if (num1 == 0) {
                    num.setText("0");
                } else {
                    dishStandards.get(selectedPosition).setCount(num1 - 1);
                    num.setText("" + (num1 - 1));
                    // The listener gets the whole standards list and the joined flavors, not just
                    // the standard that changed.
                    if (listener != null) {
                        listener.onClick(dishStandards, dishFavor);
                    }
                }

                break;
            case R.id.add:
                dishStandards.get(selectedPosition).setCount(num1 + 1);
                num.setText("" + (num1 + 1));
                if (listener != null) {
                    listener.onClick(dishStandards, dishFavor);
                }
                break;
        }
    }

    /**
     * Called by DishStandardLayout when a standard is picked. It shows that standard's price and
     * its own stored count, so each standard keeps a separate count.
     */
    @Override
    public void chooseStandard(DishStandard standard, int position) {
        selectedPosition = position;
        dishType = standard.getSpecName();
        tvPrice.setText("￥" + standard.getDoubleMoney());
        num.setText("" + dishStandards.get(position).getCount());
        setViewType();
    }

    /**
     * Shows the standard and flavors in brackets. Standard "Large" with flavors "Spicy、Sweet"
     * gives "(Large、Spicy、Sweet)", and with no flavors it gives "(Large)".
     */
    void setViewType() {
        String str;
        if (TextUtils.isEmpty(dishFavor)) {
            str = "(" + dishType + ")";
        } else {
            str = "(" + dishType + "、" + dishFavor + ")";
        }
        mType.setText(str);

    }

    public void addOnOkClickListener(OnOkClicklistener listener) {
        this.listener = listener;
    }

    /**
     * Called by DishFavorAdapter with the chosen flavors. The type text changes at once, but the
     * listener only sees the new flavors on the next add or reduce.
     */
    @Override
    public void onFavorChanged(List<String> favors) {
        this.dishFavor = listToString(favors);
        setViewType();
    }

    /**
     * Receives the standards with updated counts, plus the joined flavors, after each add or
     * reduce that changes a count.
     */
    public interface OnOkClicklistener {
        void onClick(List<DishStandard> standards, String favor);
    }
}
