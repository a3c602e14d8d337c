// Stand-in for the Baidu map SDK (com.baidu.mapapi): a custom map style (local style file and style id).
package com.baidu.mapapi.map;

public class MapCustomStyleOptions {
    String localCustomStylePath, customStyleId;

    public MapCustomStyleOptions localCustomStylePath(String path) {
        localCustomStylePath = path;
        return this;
    }

    public MapCustomStyleOptions customStyleId(String id) {
        customStyleId = id;
        return this;
    }
}
