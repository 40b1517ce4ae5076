package backend;

import java.util.ArrayList;

/**
 * The actions of the back-end stand-in, registered by "Controller/Action"; each area of the app
 * registers its own.
 */
class Controllers {

    static void register(AppServer server) {
        State state = server.state;
        // 版本检查：返回当前发布的版本
        server.on("VersionApi/GetVersionForName", request -> state.get("version"));
        // 上传文件：保存后返回可访问的地址，顺序同上传
        server.on("FileApi/UploadFile", request -> request.files.getOrDefault("file", new ArrayList<>()));
        AccountActions.register(server);
        ContentActions.register(server);
        StoreActions.register(server);
        SocialActions.register(server);
        CourseActions.register(server);
    }
}
