package com.welronia.general.common.database;

import io.objectbox.b_2;
import io.objectbox.f_2;

public class MyObjectBox {

    /**
     * All three entities are registered here. Each also needs its own build method called from
     * getModel, so both lists must change together.
     */
    public static b_2 builder() {
        b_2 builder = new b_2(getModel());
        builder.a(AppStartEventEntity_.__INSTANCE);builder.a(SearchHistoryEntity_.__INSTANCE);builder.a(AppBehaviorEventEntity_.__INSTANCE);

        return builder;
    }

    private static byte[] getModel() {
        f_2 modelBuilder = new f_2();
        // These pairs repeat values found below. 5 and its number match AppStartEventEntity's
        // header. 1 and its number match the b call on SearchHistoryEntity.searchText. A new
        // entity, or another such b call, means updating them.
        modelBuilder.a(5, 3087185633617343546L);modelBuilder.b(1, 2657233036342730351L);modelBuilder.c(0, 0L);
buildEntityAppStartEventEntity(modelBuilder);buildEntitySearchHistoryEntity(modelBuilder);buildEntityAppBehaviorEventEntity(modelBuilder);return modelBuilder.a();
    }

    private static void buildEntityAppBehaviorEventEntity(f_2 modelBuilder) {
        f_2.a_2 entityBuilder = modelBuilder.a("AppBehaviorEventEntity");
        // The b pair equals the last property's number and value, here 16 for actionTime. A new
        // property goes at the end, and this pair must move to it.
        entityBuilder.a(4, 1523765700599682953L);entityBuilder.b(16, 5382946201105992320L);entityBuilder.a(1);
// In these blocks, 6 marks long fields and 9 marks String fields. Property numbers start at 1 for
// id and run without gaps.
entityBuilder.a("id", 6).a(1, 1477195996643436712L).a(1);
entityBuilder.a("startupId", 9).a(2, 4353003848544703514L);
entityBuilder.a("sessionID", 9).a(3, 3137910074121937507L);
entityBuilder.a("userID", 9).a(4, 7588687787833486441L);
entityBuilder.a("pageTitle", 9).a(5, 4917964836578055580L);
entityBuilder.a("pageUrl", 9).a(6, 3611089941070578096L);
entityBuilder.a("pageInfo", 9).a(7, 732890520572208146L);
entityBuilder.a("referrer", 9).a(8, 4765870041950527544L);
entityBuilder.a("actionId", 9).a(9, 3928633608433432601L);
entityBuilder.a("actionType", 9).a(10, 6148498388907867964L);
entityBuilder.a("actionValue", 9).a(11, 1354620890461022646L);
entityBuilder.a("controlId", 9).a(12, 8636970167879752312L);
entityBuilder.a("viewTime", 9).a(13, 8388766029353259633L);
entityBuilder.a("scrollRate", 9).a(14, 5890209856761150801L);
entityBuilder.a("actionStatus", 9).a(15, 7821508986212951015L);
entityBuilder.a("actionTime", 9).a(16, 5382946201105992320L);
entityBuilder.b();
    }

    private static void buildEntityAppStartEventEntity(f_2 modelBuilder) {
        f_2.a_2 entityBuilder = modelBuilder.a("AppStartEventEntity");
        // 29 and its value repeat resolution's entry below. The 5 matches
        // AppStartEventEntity_.__ENTITY_ID.
        entityBuilder.a(5, 3087185633617343546L);entityBuilder.b(29, 2132166903020407160L);entityBuilder.a(1);
entityBuilder.a("id", 6).a(1, 4651166219144792198L).a(1);
entityBuilder.a("guid", 9).a(2, 1538653681141441857L);
entityBuilder.a("logType", 9).a(3, 7152165081370459021L);
entityBuilder.a("deviceId", 9).a(4, 8299637523382819501L);
entityBuilder.a("isFirst", 9).a(5, 3515888221519266660L);
entityBuilder.a("userId", 9).a(6, 2007958017088009286L);
entityBuilder.a("startType", 9).a(7, 5697536945650000246L);
entityBuilder.a("redirectUrl", 9).a(8, 1915281499389073766L);
entityBuilder.a("channelType", 9).a(9, 7232206495036018326L);
entityBuilder.a("AppVersion", 9).a(10, 7178546564375766171L);
entityBuilder.a("platform", 9).a(11, 7671191466778764442L);
entityBuilder.a("osVersion", 9).a(12, 6098604076855682772L);
entityBuilder.a("coordType", 9).a(13, 2697311534632024867L);
entityBuilder.a("coord", 9).a(14, 7275909694074594679L);
entityBuilder.a("country", 9).a(15, 4152043863409485914L);
entityBuilder.a("province", 9).a(16, 1937165108423870799L);
entityBuilder.a("city", 9).a(17, 8585800198605993792L);
entityBuilder.a("district", 9).a(18, 7986481433374695513L);
entityBuilder.a("address", 9).a(19, 4950384407374510706L);
entityBuilder.a("startTime", 9).a(20, 7890493989688913565L);
entityBuilder.a("leaveTime", 9).a(21, 7229507149292944243L);
entityBuilder.a("sessionID", 9).a(22, 8956419557405223037L);
entityBuilder.a("manufacturer", 9).a(23, 7339049406006966607L);
entityBuilder.a("deviceName", 9).a(24, 915744827873280286L);
entityBuilder.a("connection", 9).a(25, 5901398419648458510L);
entityBuilder.a("ip", 9).a(26, 3799609838083111139L);
entityBuilder.a("carrie", 9).a(27, 3277795346065749436L);
entityBuilder.a("lang", 9).a(28, 2796822980421190346L);
entityBuilder.a("resolution", 9).a(29, 2132166903020407160L);
entityBuilder.b();
    }

    private static void buildEntitySearchHistoryEntity(f_2 modelBuilder) {
        f_2.a_2 entityBuilder = modelBuilder.a("SearchHistoryEntity");
        entityBuilder.a(2, 4811163858612598666L);entityBuilder.b(3, 2262493058177426434L);entityBuilder.a(1);
entityBuilder.a("id", 6).a(1, 5480663364398353454L).a(1);
entityBuilder.a("searchText", 9).a(2, 4097953232342708464L).a(2080).b(1, 2657233036342730351L);
entityBuilder.a("searchTimeMillis", 6).a(3, 2262493058177426434L).a(4);
entityBuilder.b();
    }
}
