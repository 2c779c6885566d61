/*
 * Binds the start screen's station-type spinner, next-station field, document field, hint row and
 * texts, and both buttons to its fields. The next-station field and both buttons forward clicks to
 * the activity's onClick, so tapping the field opens the station lookup there. unbind clears every
 * bound field.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class LoadNoPaperStartActivity$$ViewBinder<T extends LoadNoPaperStartActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks the id, so every id bound below
        // must exist in the start layout.
        view = finder.findRequiredView(source, R.id.spnStationType, "field 'spnStationType'");
        target.spnStationType = finder.castView(view, R.id.spnStationType, "field 'spnStationType'");

        // This edit text gets a click listener, and onClick uses R.id.etNextStation to launch the
        // station picker instead of typing.
        view = finder.findRequiredView(source, R.id.etNextStation, "field 'etNextStation' and method 'onClick'");
        target.etNextStation = finder.castView(view, R.id.etNextStation, "field 'etNextStation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.etEwbs, "field 'etEwbs'");
        target.etEwbs = finder.castView(view, R.id.etEwbs, "field 'etEwbs'");
        view = finder.findRequiredView(source, R.id.ll_zpLoad, "field 'll_zpLoad'");
        target.ll_zpLoad = finder.castView(view, R.id.ll_zpLoad, "field 'll_zpLoad'");
        view = finder.findRequiredView(source, R.id.tv_zpLoad, "field 'tv_zpLoad'");
        target.tv_zpLoad = finder.castView(view, R.id.tv_zpLoad, "field 'tv_zpLoad'");

        view = finder.findRequiredView(source, R.id.tv_zpLoad1, "field 'tv_zpLoad1'");
        target.tv_zpLoad1 = finder.castView(view, R.id.tv_zpLoad1, "field 'tv_zpLoad1'");

        view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");

        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Layout id btnBuildConfirm is stored in field btnConfirm, which onGetBarcode also clicks
        // in code.
        view = finder.findRequiredView(source, R.id.btnBuildConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btnBuildConfirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners stay attached to the views.
        target.spnStationType = null;
        target.etNextStation = null;
        target.etEwbs = null;
        target.ll_zpLoad = null;
        target.tv_zpLoad = null;
        target.tv_zpLoad1 = null;
        target.btnBack = null;
        target.btnConfirm = null;
    }
}
