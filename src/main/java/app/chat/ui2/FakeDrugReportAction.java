/*
 * Renders AppUiUtils.DrugReportCard for one captured FakeDrugReport, passing the stored visible
 * flag, the index and a value computed from flags.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.FakeDrugReport;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.chat.local.AppUiUtils;
import kotlin.jvm.functions.Function2;

public final class FakeDrugReportAction implements Function2 {
    public final FakeDrugReport report;
    public final boolean visible;
    public final int flags;
    public final int index;

    public FakeDrugReportAction(FakeDrugReport fakeDrugReport, boolean z, int i, int i2) {
        this.report = fakeDrugReport;
        this.visible = z;
        this.flags = i;
        this.index = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // OR-ing in 1 turns the lowest bit on before the value reaches b0: flags 6 becomes 7,
        // while 7 stays 7.
        int changedFlags = D0.d_2.b0(this.flags | 1);
        AppUiUtils.DrugReportCard(this.report, this.visible, composer, changedFlags, this.index);
        return Unit.INSTANCE;
    }
}
