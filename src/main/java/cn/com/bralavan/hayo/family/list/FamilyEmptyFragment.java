/*
 * Empty-state screen whose centered block is pushed down by a top margin in pixels passed to
 * create. Its tap target forwards clicks to an optional listener.
 */
package cn.com.bralavan.hayo.family.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.fragment.StatusFragment;

public class FamilyEmptyFragment extends StatusFragment {
    /**
     * May be set before or after the view exists, because it is read at click time.
     */
    private View.OnClickListener clickListener;
    private RelativeLayout container;

    /**
     * create by top margin
     */
    public static FamilyEmptyFragment create(int top) {
        FamilyEmptyFragment fragment = new FamilyEmptyFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreateView.
        bundle.putInt("topPx", top);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Before onCreateView the container is null and the call does nothing. The cast requires the
     * container's parent to be a LinearLayout, and only the top margin changes while the others
     * are kept.
     */
    public void setTopMargin(int top) {
        if (container != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, top, layoutParams.rightMargin, layoutParams.bottomMargin);
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_family_empty, container, false);

        this.container = view.findViewById(R.id.rl_family_empty_center);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to 0. For example, create(120) gives the block a 120px top
            // margin.
            setTopMargin(bundle.getInt("topPx", 0));
        }
        TextView tvFamilyPlaza = view.findViewById(R.id.tv_family_plaza);
        tvFamilyPlaza.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        return view;
    }
}
