package net.galtenex.kkkc.activity;

/**
 * 搜索终点（旧版页面）：与 search_Start 相同，地址以文本 end_Address 返回。
 */
public class search_End extends search_Start {

    @Override
    protected String resultKey() {
        return "end_Address";
    }
}
