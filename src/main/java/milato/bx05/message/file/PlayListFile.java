package milato.bx05.message.file;

public class PlayListFile {

    /*
     * 0x42：节目播放列表/节目单点播放
     * 注:节目播放列表中与发送的参数顺序一致；
     *       节目单按发送顺序加上每条记录的 ID 号形成 ID 列表一起发送
     *       ExtId：0表示未循环，1表示循环
     */
    
}
