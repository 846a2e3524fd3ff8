/*
 * Answers binder calls from the maps service for one MarkerCollection, acting either as an
 * info-window adapter or as a marker-drag listener depending on `kind`. The constructor picks the
 * interface descriptor from `kind`, and onTransact branches on the same value. Each handled call
 * reads a marker binder, wraps it in a MapMarker and either asks the collection for a view or
 * looks the marker up in its `allObjects` map. It then writes a success reply, while unhandled
 * transaction codes return false.
 */
package app.map.stubs;

import mapobjects.MarkerCollection;
import mapobjects.MarkerGroup;

import binder.RemoteStub;

import delegates.IMarkerDelegate;
import delegates.MarkerProxy;
import delegates.ParcelUtils;

import mapmodel.MapMarker;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.os.Parcel;
import android.view.View;

import java.util.HashMap;

public final class InfoWindowStub extends RemoteStub {

    /**
     * Kind 1 selects the info-window descriptor and any other value the drag-listener one;
     * onTransact treats 0 as drag and every non-zero value as info window.
     */
    public final int kind;
    public final MarkerCollection target;

    public InfoWindowStub(MarkerCollection markerManager, int kind) {
        super(kind == 1
                ? "com.google.android.gms.maps.internal.IInfoWindowAdapter"
                : "com.google.android.gms.maps.internal.IOnMarkerDragListener", 3);
        this.kind = kind;
        this.target = markerManager;
    }

    /**
     * Returns true once a known code is handled, and each handled code writes the no-exception
     * header before any result, the layout binder readers expect.
     */
    @Override
    public final boolean onTransact(int code, final Parcel data, Parcel _reply) {
        final MarkerCollection obj = target;
        switch (kind) {
            default: {
                if (code == 1) {
                    // The marker binder is the only argument, so enforceNoData runs after it has
                    // been read.
                    final IMarkerDelegate markerDelegate = MarkerProxy.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoData(data);
                    MapMarker marker = new MapMarker(markerDelegate);
                    final View window = obj.getInfoWindow(marker);
                    // Codes 1 and 2 differ only in asking the collection for the whole window or
                    // just its contents; either view is wrapped so it can travel back as a binder.
                    IObjectWrapper wrapped = ObjectWrapper.wrap(window);
                    _reply.writeNoException();
                    ParcelUtils.writeBinder(_reply, wrapped);
                    return true;
                }
                if (code == 2) {
                    final IMarkerDelegate markerDelegate = MarkerProxy.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoData(data);
                    MapMarker marker = new MapMarker(markerDelegate);
                    final View contents = obj.getInfoContents(marker);
                    IObjectWrapper wrapped = ObjectWrapper.wrap(contents);
                    _reply.writeNoException();
                    ParcelUtils.writeBinder(_reply, wrapped);
                    return true;
                }
                return false;
            }
            // Drag codes 1 to 3 each rebuild the marker and look up its group in `allObjects`, and
            // the reply carries nothing beyond the success header.
            case 0: {
                if (code == 1) {
                    final IMarkerDelegate markerDelegate = MarkerProxy.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoData(data);
                    MapMarker marker = new MapMarker(markerDelegate);
                    MarkerGroup group = (MarkerGroup) ((HashMap) obj.allObjects).get(marker);
                    _reply.writeNoException();
                    return true;
                }
                if (code == 2) {
                    final IMarkerDelegate markerDelegate = MarkerProxy.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoData(data);
                    MapMarker marker = new MapMarker(markerDelegate);
                    MarkerGroup group = (MarkerGroup) ((HashMap) obj.allObjects).get(marker);
                    _reply.writeNoException();
                    return true;
                }
                if (code == 3) {
                    final IMarkerDelegate markerDelegate = MarkerProxy.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoData(data);
                    MapMarker marker = new MapMarker(markerDelegate);
                    MarkerGroup group = (MarkerGroup) ((HashMap) obj.allObjects).get(marker);
                    _reply.writeNoException();
                    return true;
                }
                // Any other code returns false to signal it was not handled.
                return false;
            }
        }
    }
}
