package api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import di.AppComponent;

import hu.talrevex.fokertapp.domain.Feature;
import hu.talrevex.fokertapp.domain.ParkSupply;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.SupplyType;
import hu.talrevex.fokertapp.domain.TreeSupply;
import hu.talrevex.fokertapp.domain.TreeSupplyClusterData;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.HttpException;

import server.FokertServer;

import service.ServiceLocator;

/** The app's API classes against the replacement server, in-process on a free loopback port. */
public class ApiServerTest {
    static FokertServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FokertServer.start(0);
        ServerSettings.baseUrl = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static List<String> ids(List<Feature> features) {
        List<String> ids = new ArrayList<>();
        features.forEach(f -> ids.add(f.getProperties().getId() + " " + f.getProperties().getStoreId() + " " + f.getProperties().getObjectType()));
        return ids;
    }

    /** The request ends in its observer's onError with an HTTP error of that status. */
    static void assertFails(int status, Single<?> single) {
        single.test().awaitDone(10, TimeUnit.SECONDS).assertError(e -> e instanceof HttpException && ((HttpException) e).code() == status);
    }

    @Test
    public void featureInfoFindsTheAskedLayersWithinTheBufferOfThePixel() {
        MapApi map = ApiFactory.getInstance().mapApi;
        // 300 x 200 px over 47.50-47.52 N, 19.07-19.10 E: pixel (130, 60) is 19.083 E 47.514 N, on the
        // playground, inside Városliget and 22 px from a chestnut tree.
        List<Feature> hits = map.getFeatures("47.5,19.07,47.52,19.1", 300, 200, 130, 60, 30, "Fokert_Tree:Tree,Fokert_Park:Park")
                .blockingGet().getFeatures();
        assertEquals(List.of("P-0001 park_1 supply", "P-0004 park_1 supply", "T-0004 tree_1 supply"), ids(hits));
        assertEquals("Polygon", hits.get(0).getGeometry().getType());
        assertEquals(List.of(), map.getFeatures("47.5,19.07,47.52,19.1", 300, 200, 130, 60, 20, "Fokert_Tree:Tree").blockingGet().getFeatures());
        assertEquals(List.of("RA-1 tree_1 reserved_area"), ids(map.getFeatures("47.48,19.01,47.49,19.02", 100, 100, 50, 50, 30,
                "Fokert_Tree:ReservedArea,Fokert_Tree:ForestArea").blockingGet().getFeatures()));
    }

    @Test
    public void detailsAndPhotoCountsComeByStoreAndId() throws Exception {
        ApiFactory apis = ApiFactory.getInstance();
        ParkSupply park = apis.parkApi.getParkResources(1, "P-0001").blockingGet();
        assertEquals("Kós Károly sétány Városi park 302000.0 polygon", park.getStreet() + " " + park.getParkCategory().getName() + " " + park.getQuantity() + " " + park.getUnit());
        assertEquals(3, (int) apis.parkApi.getCount(1, "P-0001").blockingGet());
        TreeSupply tree = apis.treeApi.getTreeResources(1, "T-0001").blockingGet();
        assertEquals("Quercus robur true", tree.getTreeCategory().getLatin() + " " + tree.getNotable());
        assertEquals(2, (int) apis.treeApi.getCount(1, "T-0001").blockingGet());
        assertEquals("Sas-hegy", apis.treeApi.getReservedAreaResources(1, "RA-1").blockingGet().getTitle());
        assertEquals("Normafa", apis.treeApi.getForestAreaResources(1, "FA-1").blockingGet().getTitle());
        // A photo of that supply is a PNG; ServiceLocator gives the same address as ImageUrlProvider.
        String url = ServiceLocator.getInstance().formatLabel(new Store(Store.Type.TREE, 1), "T-0001", 1);
        try (Response photo = ServerSettings.client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("image/png", photo.header("Content-Type"));
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(photo.body().bytes(), 4));
        }
    }

    @Test
    public void searchesAndSuggestionsFilterTheData() {
        ApiService service = ApiClient.getInstance().service;
        assertEquals(4, service.getParks().blockingGet().size());
        assertEquals(4, service.getTreeCategories().blockingGet().size());
        assertEquals(List.of("XIV. kerület"), AppComponent.get().repository.searchRegions("xiv").blockingGet());
        assertEquals(List.of("Andrássy út"), service.searchCities("andr").blockingGet());
        assertEquals("P-0001 P-0003", AppComponent.get().repository.searchParks("pc-1", null, null, null).blockingGet()
                .stream().map(p -> p.getSupplyId()).reduce((a, b) -> a + " " + b).get());
        List<TreeSupplyClusterData> notable = service.searchTrees(null, Boolean.TRUE, null, null, null).blockingGet();
        assertEquals("T-0001 47.526 19.049 1", notable.get(0).getSupplyId() + " " + notable.get(0).getLat() + " " + notable.get(0).getLon() + " " + notable.get(0).getStoreNumber());
        assertEquals(1, notable.size());
        assertEquals(2, service.searchTrees(null, null, null, null, "andrássy").blockingGet().size());
        assertEquals("Sas-hegy", ServiceLocator.getInstance().repository.getReservedAreaRepository().blockingGet().get(0).getTitle());
        TreeSupplyClusterData area = service.searchForestAreas("FA-1").blockingGet().get(0);
        assertEquals("FA-1 47.5055 18.963", area.getSupplyId() + " " + Math.round(area.getLat() * 1e4) / 1e4 + " " + area.getLon());
    }

    @Test
    public void reportUploadStoresItsFieldsAndPhoto() {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2};
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", "image.jpg", RequestBody.create(jpeg, MediaType.get("image/jpeg")));
        ApiClient.getInstance().service.sendReport(new Store(Store.Type.PARK, 1), "P-0001", SupplyType.PARK, "Kovács Anna",
                "anna@example.com", 2, "Kidőlt fa", true, photo).blockingGet().close();
        Map<String, Object> report = server.reports.get(server.reports.size() - 1);
        assertEquals("{number=1, type=PARK} P-0001 PARK 2 Kidőlt fa true image/jpeg", report.get("store") + " " + report.get("supplyId") + " "
                + report.get("supplyType") + " " + report.get("type") + " " + report.get("message") + " " + report.get("statement") + " " + report.get("photoType"));
        assertArrayEquals(jpeg, (byte[]) report.get("photo"));
    }

    @Test
    public void anUnknownIdAndAServerErrorReachTheErrorPath() {
        assertFails(404, ApiFactory.getInstance().parkApi.getParkResources(1, "P-9999"));
        assertFails(404, ApiFactory.getInstance().treeApi.getCount(2, "T-0001"));
        assertFails(500, ApiFactory.getInstance().mapApi.getFeatures("not a bbox", 300, 200, 1, 1, 30, "Fokert_Park:Park"));
    }
}
