package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' Maps module (its CreatorImpl and the delegates it makes),
 * which needs Play services and can't run here. The served play-services-maps library reaches it
 * through zzcc, its creator lookup, and talks to it by binder transactions as it would to the real
 * module: a map fragment delegate whose view is a plain FrameLayout, a map delegate that keeps its
 * state (map type, camera, my-location, listeners, tile overlays, markers, polylines, polygons), a
 * Web Mercator projection over the view, camera updates and bitmap descriptors. Nothing is drawn.
 */
public final class CreatorImpl extends zzb {

    public CreatorImpl() {
        super("com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
        reply.writeNoException();
        // Only a map fragment delegate, the camera update factory, the bitmap descriptor factory
        // and the renderer query are answered. Any other creator call, such as one for a MapView
        // or Street View delegate, gets just an empty reply, where the Maps module builds that
        // delegate.
        if (code == 2) {
            Context context = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
            reply.writeStrongBinder(new MapFragmentDelegate(context));
        } else if (code == 4) {
            reply.writeStrongBinder(new CameraUpdates());
        } else if (code == 5) {
            reply.writeStrongBinder(new Wrapping("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate"));
        } else if (code == 9) {
            // renderer type: 1 is the legacy renderer
            reply.writeInt(1);
        }
        return true;
    }

    static IBinder wrap(Object o) {
        return ObjectWrapper.wrap(o).asBinder();
    }

    static Object unwrap(IBinder b) {
        return ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(b));
    }

    /** Calls code 1 of a listener binder (an IOnXxxListener) with the given arguments already written. */
    static boolean call(IBinder listener, String descriptor, Parcelable arg, IBinder binderArg) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (arg != null) {
                zzc.zze(data, arg);
            }
            if (binderArg != null) {
                data.writeStrongBinder(binderArg);
            }
            listener.transact(1, data, reply, 0);
            reply.readException();
            return reply.dataAvail() >= 4 && reply.readInt() != 0;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** The IMapFragmentDelegate: one map and its view. */
    public static final class MapFragmentDelegate extends zzb {
        public final MapDelegate map;

        MapFragmentDelegate(Context context) {
            super("com.google.android.gms.maps.internal.IMapFragmentDelegate");
            map = new MapDelegate(context);
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            if (code == 4) {
                Object inflater = unwrap(data.readStrongBinder());
                map.view = new FrameLayout(((android.view.LayoutInflater) inflater).getContext());
                reply.writeNoException();
                reply.writeStrongBinder(wrap(map.view));
                return true;
            }
            if (code == 12) {
                map.getMapAsync(data.readStrongBinder());
            }
            reply.writeNoException();
            if (code == 1) {
                reply.writeStrongBinder(map);
            } else if (code == 11) {
                reply.writeInt(1);
            }
            return true;
        }
    }

    /** The IGoogleMapDelegate: keeps the map's state and its listeners by their transaction code. */
    public static final class MapDelegate extends zzb {
        public final Context context;
        public View view;
        public int mapType = 1;
        public boolean myLocationEnabled;
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        /** Listener binders by the code that set them (28 map click, 30 marker click, 99 camera idle...). */
        public final Map<Integer, IBinder> listeners = new HashMap<>();
        public final List<Shape> tileOverlays = new ArrayList<>();
        public final List<Shape> markers = new ArrayList<>();
        public final List<Shape> polylines = new ArrayList<>();
        public final List<Shape> polygons = new ArrayList<>();
        public final List<Shape> groundOverlays = new ArrayList<>();

        /** The codes that set a listener, an adapter or a location source. */
        static final java.util.Set<Integer> LISTENER_CODES = new java.util.HashSet<>(java.util.Arrays.asList(
                24, 27, 28, 29, 30, 31, 32, 33, 36, 37, 42, 45, 80, 83, 84, 85, 86, 87, 89, 96, 97, 98, 99, 107));

        public MapDelegate(Context context) {
            super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            this.context = context;
        }

        void getMapAsync(IBinder callback) {
            // Like the real map, ready is delivered later on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> call(callback,
                    "com.google.android.gms.maps.internal.IOnMapReadyCallback", null, this));
        }

        /** The map view's width, or the display's before the view is laid out. */
        public int width() {
            return view == null || view.getWidth() == 0 ? context.getResources().getDisplayMetrics().widthPixels : view.getWidth();
        }

        public int height() {
            return view == null || view.getHeight() == 0 ? context.getResources().getDisplayMetrics().heightPixels : view.getHeight();
        }

        /** A tap on the map at a place: the map click listener gets it. */
        public void click(LatLng latLng) {
            IBinder listener = listeners.get(28);
            if (listener != null) {
                call(listener, "com.google.android.gms.maps.internal.IOnMapClickListener", latLng, null);
            }
        }

        void moved() {
            IBinder idle = listeners.get(99);
            if (idle != null) {
                new Handler(Looper.getMainLooper()).post(() -> call(idle,
                        "com.google.android.gms.maps.internal.IOnCameraIdleListener", null, null));
            }
        }

        private Shape add(List<Shape> list, Shape shape) {
            list.add(shape);
            shape.list = list;
            return shape;
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            Shape added = null;
            switch (code) {
                case 4:
                case 5:
                case 6:
                case 7: {
                    CameraMove move = (CameraMove) unwrap(data.readStrongBinder());
                    camera = move.apply(this);
                    // Animated moves (6 and 7) land at once and tell their callback straight away
                    // that they finished. A real map moves over time and calls back when the
                    // animation ends or is cancelled.
                    if (code > 5) {
                        if (code == 7) {
                            data.readInt();
                        }
                        IBinder callback = data.readStrongBinder();
                        if (callback != null) {
                            call(callback, "com.google.android.gms.maps.internal.ICancelableCallback", null, null);
                        }
                    }
                    // Only the camera idle listener hears of the move. Other camera listeners kept
                    // by code are never called here, while a real map also reports the move
                    // starting and going on.
                    moved();
                    break;
                }
                case 9:
                    added = add(polylines, new Shape(Shape.POLYLINE, zzc.zza(data, PolylineOptions.CREATOR)));
                    break;
                case 10:
                    added = add(polygons, new Shape(Shape.POLYGON, zzc.zza(data, PolygonOptions.CREATOR)));
                    break;
                case 11:
                    added = add(markers, new Shape(Shape.MARKER, zzc.zza(data, MarkerOptions.CREATOR)));
                    break;
                case 12:
                    added = add(groundOverlays, new Shape(Shape.GROUND_OVERLAY, zzc.zza(data, GroundOverlayOptions.CREATOR)));
                    break;
                case 13:
                    added = add(tileOverlays, new Shape(Shape.TILE_OVERLAY, zzc.zza(data, TileOverlayOptions.CREATOR)));
                    break;
                case 14:
                    tileOverlays.clear();
                    markers.clear();
                    polylines.clear();
                    polygons.clear();
                    groundOverlays.clear();
                    break;
                case 16:
                    mapType = data.readInt();
                    break;
                case 22:
                    myLocationEnabled = data.readInt() != 0;
                    break;
                case 53:
                    getMapAsync(data.readStrongBinder());
                    break;
                default:
                    if (LISTENER_CODES.contains(code)) {
                        listeners.put(code, data.readStrongBinder());
                    }
            }
            reply.writeNoException();
            if (added != null) {
                reply.writeStrongBinder(added);
            } else if (code == 1) {
                zzc.zzf(reply, camera);
            } else if (code == 2 || code == 3) {
                // The zoom limits are fixed here, whereas a real map's limits depend on its type
                // and location.
                reply.writeFloat(code == 2 ? 21f : 2f);
            } else if (code == 15) {
                reply.writeInt(mapType);
            } else if (code == 21) {
                reply.writeInt(myLocationEnabled ? 1 : 0);
            } else if (code == 25) {
                reply.writeStrongBinder(new Wrapping("com.google.android.gms.maps.internal.IUiSettingsDelegate"));
            } else if (code == 26) {
                reply.writeStrongBinder(new Projection(this));
            }
            return true;
        }

        /** World size in pixels at the camera's zoom (256 dp tiles). */
        double worldSize() {
            return 256 * context.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        }

        static double[] mercator(LatLng latLng) {
            double sin = Math.sin(Math.toRadians(latLng.latitude));
            return new double[] {latLng.longitude / 360 + 0.5, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
        }

        /**
         * Tilt and bearing are ignored both here and in fromScreen, while a real projection
         * accounts for them, so results differ once the camera is tilted or rotated.
         */
        public Point toScreen(LatLng latLng) {
            double[] p = mercator(latLng);
            double[] c = mercator(camera.target);
            double size = worldSize();
            return new Point((int) Math.round(width() / 2.0 + (p[0] - c[0]) * size),
                    (int) Math.round(height() / 2.0 + (p[1] - c[1]) * size));
        }

        public LatLng fromScreen(Point point) {
            double[] c = mercator(camera.target);
            double size = worldSize();
            double x = c[0] + (point.x - width() / 2.0) / size;
            double y = c[1] + (point.y - height() / 2.0) / size;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
            return new LatLng(lat, (x - 0.5) * 360);
        }

        public VisibleRegion visibleRegion() {
            LatLng nearLeft = fromScreen(new Point(0, height()));
            LatLng nearRight = fromScreen(new Point(width(), height()));
            LatLng farLeft = fromScreen(new Point(0, 0));
            LatLng farRight = fromScreen(new Point(width(), 0));
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }
    }

    /** The IProjectionDelegate of a map at its current camera. */
    static final class Projection extends zzb {
        final MapDelegate map;

        Projection(MapDelegate map) {
            super("com.google.android.gms.maps.internal.IProjectionDelegate");
            this.map = map;
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            if (code == 1) {
                LatLng latLng = map.fromScreen((Point) unwrap(data.readStrongBinder()));
                reply.writeNoException();
                zzc.zzf(reply, latLng);
            } else if (code == 2 || code == 4) {
                Point point = map.toScreen((LatLng) zzc.zza(data, LatLng.CREATOR));
                reply.writeNoException();
                reply.writeStrongBinder(wrap(point));
            } else {
                reply.writeNoException();
                zzc.zzf(reply, map.visibleRegion());
            }
            return true;
        }
    }

    /** A camera update: where it takes the camera from where it is. */
    interface CameraMove {
        CameraPosition apply(MapDelegate map);
    }

    /**
     * The ICameraUpdateFactoryDelegate: each call gives a wrapped CameraMove. The app sends only
     * newCameraPosition (7) and newLatLngZoom (9).
     */
    static final class CameraUpdates extends zzb {
        CameraUpdates() {
            super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            CameraMove move;
            if (code == 7) {
                CameraPosition position = (CameraPosition) zzc.zza(data, CameraPosition.CREATOR);
                move = m -> position;
            } else {
                LatLng target = (LatLng) zzc.zza(data, LatLng.CREATOR);
                float zoom = data.readFloat();
                move = m -> new CameraPosition(target, zoom, m.camera.tilt, m.camera.bearing);
            }
            reply.writeNoException();
            reply.writeStrongBinder(wrap(move));
            return true;
        }
    }

    /** A delegate whose every call answers with a wrapped value (bitmap descriptors) or nothing (UI settings). */
    static final class Wrapping extends zzb {
        Wrapping(String descriptor) {
            super(descriptor);
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            // Every UI settings setter is dropped and no getter value is written back, whereas the
            // real delegate keeps and reports each setting. Bitmap descriptors carry only the
            // transaction code, not the image the real factory builds from its arguments.
            reply.writeNoException();
            if (getInterfaceDescriptor().endsWith("BitmapDescriptorFactoryDelegate")) {
                reply.writeStrongBinder(wrap(code));
            }
            return true;
        }
    }

    /**
     * A marker, polyline, polygon, ground overlay or tile overlay: its options and the values set
     * on it since, by the code that reads them back.
     */
    public static final class Shape extends zzb {
        static final int MARKER = 0, POLYLINE = 1, POLYGON = 2, GROUND_OVERLAY = 3, TILE_OVERLAY = 4;
        // per kind: remove, id, equals, hashCode codes, then "set>get:type" entries
        private static final String[] SPECS = {
                "1 2 16 17 3>4:L 5>6:S 7>8:S 9>10:Z 14>15:Z 18>0:W 20>21:Z 22>23:F 25>26:F 27>28:F 29>30:W",
                "1 2 15 16 3>4:T 5>6:F 7>8:I 9>10:F 11>12:Z 13>14:Z 17>18:Z 27>28:W",
                "1 2 19 20 3>4:T 7>8:F 9>10:I 11>12:I 13>14:F 15>16:Z 17>18:Z 21>22:Z 27>28:W",
                "1 2 19 20 3>4:L 9>10:B 11>12:F 13>14:F 15>16:Z 17>18:F 22>23:Z 24>25:W",
                "1 3 8 9 4>5:F 6>7:Z 10>11:Z 12>13:F"};
        private static int count;

        public final int kind;
        public final Parcelable options;
        public final String id;
        /** Values by the code that reads them. */
        public final Map<Integer, Object> values = new HashMap<>();
        List<Shape> list;
        private final String[] spec;

        Shape(int kind, Parcelable options) {
            super(new String[] {"com.google.android.gms.maps.model.internal.IMarkerDelegate",
                    "com.google.android.gms.maps.model.internal.IPolylineDelegate",
                    "com.google.android.gms.maps.model.internal.IPolygonDelegate",
                    "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate",
                    "com.google.android.gms.maps.model.internal.ITileOverlayDelegate"}[kind]);
            this.kind = kind;
            this.options = options;
            this.spec = SPECS[kind].split(" ");
            this.id = new String[] {"m", "pl", "pg", "go", "to"}[kind] + count++;
            if (options instanceof MarkerOptions) {
                MarkerOptions o = (MarkerOptions) options;
                values.put(4, o.getPosition());
                values.put(6, o.getTitle());
                values.put(8, o.getSnippet());
                values.put(15, o.isVisible());
                values.put(28, o.getZIndex());
            } else if (options instanceof PolylineOptions) {
                PolylineOptions o = (PolylineOptions) options;
                values.put(4, o.getPoints());
                values.put(6, o.getWidth());
                values.put(8, o.getColor());
                values.put(10, o.getZIndex());
                values.put(12, o.isVisible());
                values.put(14, o.isGeodesic());
                values.put(18, o.isClickable());
            } else if (options instanceof PolygonOptions) {
                PolygonOptions o = (PolygonOptions) options;
                values.put(4, o.getPoints());
                values.put(8, o.getStrokeWidth());
                values.put(10, o.getStrokeColor());
                values.put(12, o.getFillColor());
                values.put(14, o.getZIndex());
                values.put(16, o.isVisible());
                values.put(18, o.isGeodesic());
                values.put(22, o.isClickable());
            } else if (options instanceof TileOverlayOptions) {
                TileOverlayOptions o = (TileOverlayOptions) options;
                values.put(5, o.getZIndex());
                values.put(7, o.isVisible());
                values.put(11, o.getFadeIn());
                values.put(13, o.getTransparency());
            } else if (options instanceof GroundOverlayOptions) {
                values.put(4, ((GroundOverlayOptions) options).getLocation());
                values.put(16, ((GroundOverlayOptions) options).isVisible());
            }
        }

        /** The value read back by the given getter code. */
        public Object get(int getterCode) {
            return values.get(getterCode);
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            int c = code;
            if (c == Integer.parseInt(spec[0])) {
                list.remove(this);
            }
            boolean equal = c == Integer.parseInt(spec[2]) && data.readStrongBinder() == this;
            for (int i = 4; i < spec.length; i++) {
                int set = Integer.parseInt(spec[i].substring(0, spec[i].indexOf('>')));
                int get = Integer.parseInt(spec[i].substring(spec[i].indexOf('>') + 1, spec[i].indexOf(':')));
                char type = spec[i].charAt(spec[i].length() - 1);
                if (c == set) {
                    values.put(get == 0 ? set : get, read(type, data));
                }
                if (c == get) {
                    reply.writeNoException();
                    write(type, reply, values.get(get));
                    return true;
                }
            }
            // Any code not in the spec changes nothing and gets an empty reply, unlike the real
            // delegate, which acts on each of its calls.
            reply.writeNoException();
            if (c == Integer.parseInt(spec[1])) {
                reply.writeString(id);
            } else if (c == Integer.parseInt(spec[2])) {
                reply.writeInt(equal ? 1 : 0);
            } else if (c == Integer.parseInt(spec[3])) {
                reply.writeInt(id.hashCode());
            }
            return true;
        }

        private static Object read(char type, Parcel data) {
            switch (type) {
                case 'L': return zzc.zza(data, LatLng.CREATOR);
                case 'B': return zzc.zza(data, LatLngBounds.CREATOR);
                case 'T': return data.createTypedArrayList(LatLng.CREATOR);
                case 'S': return data.readString();
                case 'Z': return data.readInt() != 0;
                case 'I': return data.readInt();
                case 'F': return data.readFloat();
                default: return data.readStrongBinder();
            }
        }

        private static void write(char type, Parcel reply, Object value) {
            switch (type) {
                case 'L':
                case 'B': zzc.zzf(reply, (Parcelable) value); break;
                case 'T': reply.writeTypedList((List<LatLng>) value); break;
                case 'S': reply.writeString((String) value); break;
                case 'Z': reply.writeInt(Boolean.TRUE.equals(value) ? 1 : 0); break;
                case 'I': reply.writeInt(value == null ? 0 : (Integer) value); break;
                case 'F': reply.writeFloat(value == null ? 0 : (Float) value); break;
                default: reply.writeStrongBinder((IBinder) value);
            }
        }
    }
}
