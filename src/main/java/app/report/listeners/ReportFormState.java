/*
 * Plain public fields that the form's listeners write into. ReportClickListener.send reads them
 * and passes them to sendReport in this order.
 */
package app.report.listeners;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.SupplyType;

/**
 * The report form's state, kept across configuration changes: what the report is about (store,
 * supply id and type), the reporter's name and email, the category index, the message, the photo
 * and the consent.
 */
public final class ReportFormState extends ViewModel {
    public Store store;
    public String supplyId;
    public SupplyType supplyType;
    public String name;
    public String email;
    /**
     * The selected category spinner position, sent as the report's type part.
     */
    public int type;
    public String message;
    public Uri photoUri;
    public boolean statement;
}
