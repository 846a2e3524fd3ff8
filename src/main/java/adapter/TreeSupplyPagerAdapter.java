package adapter;

/**
 * The tree details screen's photo strip.
 */
public final class TreeSupplyPagerAdapter extends ItemAdapter {
}
