package backend;

/**
 * Part of the backend stand-in: registers every route group on the server.
 */
final class Routes {

    private Routes() {
    }

    static void registerAll(BackendServer server) {
        LiveRoutes.register(server);
        UserRoutes.register(server);
        HomeRoutes.register(server);
        AccountRoutes.register(server);
        GoodsRoutes.register(server);
        ShopRoutes.register(server);
        AnchorRoutes.register(server);
        AudienceRoutes.register(server);
        MerchantRoutes.register(server);
        OrderRoutes.register(server);
    }
}
