/*
 * Code R8 merged into app.customer.ExportTask that no app code reaches (nothing builds it with a
 * view and animation objects or calls it as a q0.b_2), cut out of it unchanged. It stays out of
 * the build. The app's part (the .xls export) is in ExportTask.java.
 */
package app.customer;

import android.view.View;

import r1.j0_2;

final class ExportTaskLeftover implements q0.b_2 { // the original class is ExportTask
    /**
     * The four fields mean different things depending on the constructor. run expects the export
     * layout and onCancel expects the animation layout.
     */
    @Override
    public void onCancel() {
        // onCancel needs the four fields set by the constructor below: a View, an r1.f_2, an
        // r1.b_2 and a j0_2, or the casts throw ClassCastException.
        View view = (View) this.first;
        r1.f_2 controller = (r1.f_2) this.second;
        r1.b_2 animationInfo = (r1.b_2) this.third;
        j0_2 operation = (j0_2) this.fourth;
        // The animation is cleared first, so the view no longer animates when the transition is
        // ended and animationInfo.g runs.
        view.clearAnimation();
        controller.a.endViewTransition(view);
        animationInfo.g();
        if (androidx.fragment.app.d_2.F(2)) {
            operation.toString();
        }
    }

    /**
     * controller goes to second and animationInfo to third, the reverse of the parameter order,
     * matching onCancel's casts.
     */
    public ExportTask(View view, r1.b_2 animationInfo, r1.f_2 controller, j0_2 operation) {
        this.first = view;
        this.second = controller;
        this.third = animationInfo;
        this.fourth = operation;
    }
}
