/*
 * Binds the date picker dialog layout's fourteen required child views to typed fields: five
 * PickerViews, four ImageViews, a LinearLayout, two plain TextViews and two CCTextViews. The two
 * inflate overloads inflate the layout, attach it to a parent only on request, and forward the
 * root to bind. bind resolves each id in sequence, and the first one not found aborts construction
 * with a NullPointerException naming it. Once built, the binding only holds these references and
 * the root returned by getRoot.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.user.login.view.datepicker.PickerView;
import com.selsarix.engine.ui.widget.text.CCTextView;

/**
 * One binding per inflated tree, with every field final and assigned in the constructor.
 */
public final class DialogDatePickerBinding implements ViewBinding {
    /**
     * Exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The five PickerView fields use the app's own picker type. The value returned by
     * findChildViewById is cast on assignment in bind, so a view of another type at a dpv id
     * raises ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final PickerView dpvDay;

    @NonNull
    public final PickerView dpvHour;

    @NonNull
    public final PickerView dpvMinute;

    @NonNull
    public final PickerView dpvMonth;

    @NonNull
    public final PickerView dpvYear;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivSelectLineBottom;

    @NonNull
    public final ImageView ivSelectLineTop;

    /**
     * A LinearLayout, unlike the ConstraintLayout root, so it arranges its own children by its own
     * orientation rules.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final CCTextView tvConfirm;

    /**
     * The two unit labels are plain TextViews, unlike the CCTextView title and confirm views, so
     * only TextView members apply to them.
     */
    @NonNull
    public final TextView tvHourUnit;

    @NonNull
    public final TextView tvMinuteUnit;

    @NonNull
    public final CCTextView tvTitle;

    /**
     * Private, reached only from bind after every lookup has returned non-null.
     */
    private DialogDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull PickerView dpvDay,
            @NonNull PickerView dpvHour, @NonNull PickerView dpvMinute,
            @NonNull PickerView dpvMonth, @NonNull PickerView dpvYear, @NonNull ImageView ivClose,
            @NonNull ImageView ivLine, @NonNull ImageView ivSelectLineBottom,
            @NonNull ImageView ivSelectLineTop, @NonNull LinearLayout llContent,
            @NonNull CCTextView tvConfirm, @NonNull TextView tvHourUnit,
            @NonNull TextView tvMinuteUnit, @NonNull CCTextView tvTitle) {
        this.rootView = rootView;
        this.dpvDay = dpvDay;
        this.dpvHour = dpvHour;
        this.dpvMinute = dpvMinute;
        this.dpvMonth = dpvMonth;
        this.dpvYear = dpvYear;
        this.ivClose = ivClose;
        this.ivLine = ivLine;
        this.ivSelectLineBottom = ivSelectLineBottom;
        this.ivSelectLineTop = ivSelectLineTop;
        this.llContent = llContent;
        this.tvConfirm = tvConfirm;
        this.tvHourUnit = tvHourUnit;
        this.tvMinuteUnit = tvMinuteUnit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the caller adds the root wherever it needs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the parent only provides
        // layout params and attaching is done by addView below.
        View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
        if (attachToParent) {
            // Executed only for attachToParent true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDatePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The ids are checked in name order, not calendar order: dpv_day, dpv_hour, dpv_minute,
        // dpv_month, dpv_year, then the image, layout and text ids. If dpv_year and dpv_day are
        // both absent, the exception names dpv_day.
        missingId: {
            id = R.id.dpv_day;
            PickerView dpvDay = ViewBindings.findChildViewById(rootView, id);
            if (dpvDay == null) {
                break missingId;
            }

            id = R.id.dpv_hour;
            PickerView dpvHour = ViewBindings.findChildViewById(rootView, id);
            if (dpvHour == null) {
                break missingId;
            }

            id = R.id.dpv_minute;
            PickerView dpvMinute = ViewBindings.findChildViewById(rootView, id);
            if (dpvMinute == null) {
                break missingId;
            }

            id = R.id.dpv_month;
            PickerView dpvMonth = ViewBindings.findChildViewById(rootView, id);
            if (dpvMonth == null) {
                break missingId;
            }

            id = R.id.dpv_year;
            PickerView dpvYear = ViewBindings.findChildViewById(rootView, id);
            if (dpvYear == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_line;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.iv_select_line_bottom;
            ImageView ivSelectLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectLineBottom == null) {
                break missingId;
            }

            id = R.id.iv_select_line_top;
            ImageView ivSelectLineTop = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectLineTop == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            CCTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_hour_unit;
            TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHourUnit == null) {
                break missingId;
            }

            id = R.id.tv_minute_unit;
            TextView tvMinuteUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvMinuteUnit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen children were found. The cast requires the root
            // itself to be a ConstraintLayout.
            return new DialogDatePickerBinding((ConstraintLayout) rootView, dpvDay, dpvHour,
                    dpvMinute, dpvMonth, dpvYear, ivClose, ivLine, ivSelectLineBottom,
                    ivSelectLineTop, llContent, tvConfirm, tvHourUnit, tvMinuteUnit, tvTitle);
        }
        // id holds the last value assigned before the break. For example, a missing tv_hour_unit
        // yields <package>:id/tv_hour_unit.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast so no binding ever exists with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
