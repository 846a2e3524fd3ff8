/*
 * Holds park details screen state as public fields that fragments and click listeners read and
 * write directly.
 */
package park.ui;

import androidx.lifecycle.ViewModel;

import hu.talrevex.fokertapp.domain.ParkSupply;
import hu.talrevex.fokertapp.domain.Store;

public final class ParkDetailsViewModel extends ViewModel {

    public ParkSupply supply;

    public Store store;

    public int mode;

    public ParkSupply parkSupply;

    public int photoCount;
}
