/*
 * Computes checksums and applies a reversible XOR transform to message bytes, using two fixed
 * 256-entry lookup tables that static initializers fill once at class load. crc16, decode and
 * decode32 read TABLES, crc32 reads TABLES_CRC32, and lOR uses no table. The checksum methods fold
 * the input one byte at a time through the private step functions crc_16 and crc_32. They then
 * hand the running value to uia.utils helpers for byte conversion and reversal. All methods are
 * static and nothing in this class writes the tables after initialization, so the methods can be
 * called in any order.
 */
package milato.bx05.message;

import uia.utils.ByteUtils;
import uia.utils.IntegerUtils;
import uia.utils.ShortUtils;

public class CRC {
    /**
     * Lookup table for the 16-bit checksum step and for the key stream of decode and decode32.
     * Index 0 is never assigned and keeps Java's default 0, and the static block fills indices 1
     * to 255. Every entry fits in 16 bits, so the running crc16 value never exceeds 0xFFFF, and
     * the upper two bytes that decode32 reads from an entry are always 0.
     */
    private static final int[] TABLES = new int[256];
    static {
        TABLES[1] = 0xC0C1;
        TABLES[2] = 0xC181;
        TABLES[3] = 0x140;
        TABLES[4] = 0xC301;
        TABLES[5] = 0x3C0;
        TABLES[6] = 0x280;
        TABLES[7] = 0xC241;
        TABLES[8] = 0xC601;
        TABLES[9] = 0x6C0;
        TABLES[10] = 0x780;
        TABLES[11] = 0xC741;
        TABLES[12] = 0x500;
        TABLES[13] = 0xC5C1;
        TABLES[14] = 0xC481;
        TABLES[15] = 0x440;
        TABLES[16] = 0xCC01;
        TABLES[17] = 0xCC0 ;
        TABLES[18] = 3456;
        TABLES[19] = 0xCD41;
        TABLES[20] = 3840;
        TABLES[21] = 0xCFC1;
        TABLES[22] = 0xCE81;
        TABLES[23] = 3648;
        TABLES[24] = 0xA00;
        TABLES[25] = 0xCAC1;
        TABLES[26] = 0xCB81;
        TABLES[27] = 0xB40;
        TABLES[28] = 0xC901;
        TABLES[29] = 0x9C0;
        TABLES[30] = 0x880;
        TABLES[31] = 0xC841;
        TABLES[32] = 0xD801;
        TABLES[33] = 0x18C0;
        TABLES[34] = 6528;
        TABLES[35] = 0xD941;
        TABLES[36] = 6912;
        TABLES[37] = 0xDBC1;
        TABLES[38] = 0xDA81;
        TABLES[39] = 6720;
        TABLES[40] = 7680;
        TABLES[41] = 0xDEC1;
        TABLES[42] = 0xDF81;
        TABLES[43] = 8000;
        TABLES[44] = 0xDD01;
        TABLES[45] = 0x1DC0;
        TABLES[46] = 0x1C80;
        TABLES[47] = 0xDC41;
        TABLES[48] = 0x1400;
        TABLES[49] = 0xD4C1;
        TABLES[50] = 54657;
        TABLES[51] = 0x1540;
        TABLES[52] = 0xD701;
        TABLES[53] = 0x17C0;
        TABLES[54] = 0x1680;
        TABLES[55] = 0xD641;
        TABLES[56] = 0xD201;
        TABLES[57] = 0x12C0;
        TABLES[58] = 0x1380;
        TABLES[59] = 0xD341;
        TABLES[60] = 0x1100;
        TABLES[61] = 0xD1C1;
        TABLES[62] = 0xD081;
        TABLES[63] = 0x1040;
        TABLES[64] = 0xF001;
        TABLES[65] = 0x30C0;
        TABLES[66] = 0x3180;
        TABLES[67] = 0xF141;
        TABLES[68] = 0x3300;
        TABLES[69] = 0xF3C1;
        TABLES[70] = 0xF281;
        TABLES[71] = 0x3240;
        TABLES[72] = 0x3600;
        TABLES[73] = 0xF6C1;
        TABLES[74] = 63361;
        TABLES[75] = 0x3740;
        TABLES[76] = 0xF501;
        TABLES[77] = 0x35C0;
        TABLES[78] = 0x3480;
        TABLES[79] = 0xF441;
        TABLES[80] = 0x3C00;
        TABLES[81] = 0xFCC1;
        TABLES[82] = 64897;
        TABLES[83] = 0x3D40;
        TABLES[84] = 65281;
        TABLES[85] = 0x3FC0;
        TABLES[86] = 0x3E80;
        TABLES[87] = 0xFE41;
        TABLES[88] = 0xFA01;
        TABLES[89] = 0x3AC0;
        TABLES[90] = 0x3B80;
        TABLES[91] = 0xFB41;
        TABLES[92] = 0x3900;
        TABLES[93] = 0xF9C1;
        TABLES[94] = 63617;
        TABLES[95] = 0x3840;
        TABLES[96] = 0x2800;
        TABLES[97] = 0xE8C1;
        TABLES[98] = 59777;
        TABLES[99] = 0x2940;
        TABLES[100]=  60161;
        TABLES[101]=  11200;
        TABLES[102]=  10880;
        TABLES[103]=  0xEA41;
        TABLES[104]=  0xEE01;
        TABLES[105]=  0x2EC0;
        TABLES[106]=  0x2F80;
        TABLES[107]=  0xEF41;
        TABLES[108]=  0x2D00;
        TABLES[109]=  0xEDC1;
        TABLES[110]=  60545;
        TABLES[111]=  11328;
        TABLES[112]=  0xE401;
        TABLES[113]=  0x24C0;
        TABLES[114]=  0x2580;
        TABLES[115]=  0xE541;
        TABLES[116]=  0x2700;
        TABLES[117]=  0xE7C1;
        TABLES[118]=  0xE681;
        TABLES[119]=  0x2640;
        TABLES[120]=  0x2200;
        TABLES[121]=  0xE2C1;
        TABLES[122]=  58241;
        TABLES[123]=  0x2340;
        TABLES[124]=  0xE101;
        TABLES[125]=  0x21C0;
        TABLES[126]=  0x2080;
        TABLES[127]=  0xE041;
        TABLES[128]=  0xA001;
        TABLES[129]=  0x60C0;
        TABLES[130]=  0x6180;
        TABLES[131]=  0xA141;
        TABLES[132]=  0x6300;
        TABLES[133]=  0xA3C1;
        TABLES[134]=  0xA281;
        TABLES[135]=  0x6240;
        TABLES[136]=  0x6600;
        TABLES[137]=  0xA6C1;
        TABLES[138]=  0xA781;
        TABLES[139]=  0x6740;
        TABLES[140]=  0xA501;
        TABLES[141]=  0x65C0;
        TABLES[142]=  0x6480;
        TABLES[143]=  0xA441;
        TABLES[144]=  0x6C00;
        TABLES[145]=  0xACC1;
        TABLES[146]=  0xAD81;
        TABLES[147]=  0x6D40;
        TABLES[148]=  0xAF01;
        TABLES[149]=  0x6FC0;
        TABLES[150]=  0x6E80;
        TABLES[151]=  0xAE41;
        TABLES[152]=  0xAA01;
        TABLES[153]=  0x6AC0;
        TABLES[154]=  0x6B80;
        TABLES[155]=  0xAB41;
        TABLES[156]=  0x6900;
        TABLES[157]=  0xA9C1;
        TABLES[158]=  0xA881;
        TABLES[159]=  0x6840;
        TABLES[160]=  0x7800;
        TABLES[161]=  0xB8C1;
        TABLES[162]=  0xB981;
        TABLES[163]=  0x7940;
        TABLES[164]=  0xBB01;
        TABLES[165]=  0x7BC0;
        TABLES[166]=  0x7A80;
        TABLES[167]=  0xBA41;
        TABLES[168]=  0xBE01;
        TABLES[169]=  0x7EC0;
        TABLES[170]=  0x7F80;
        TABLES[171]=  0xBF41;
        TABLES[172]=  0x7D00;
        TABLES[173]=  0xBDC1;
        TABLES[174]=  0xBC81;
        TABLES[175]=  0x7C40;
        TABLES[176]=  0xB401;
        TABLES[177]=  0x74C0;
        TABLES[178]=  0x7580;
        TABLES[179]=  0xB541;
        TABLES[180]=  0x7700;
        TABLES[181]=  0xB7C1;
        TABLES[182]=  0xB681;
        TABLES[183]=  0x7640;
        TABLES[184]=  0x7200;
        TABLES[185]=  0xB2C1;
        TABLES[186]=  0xB381;
        TABLES[187]=  0x7340;
        TABLES[188]=  0xB101;
        TABLES[189]=  0x71C0;
        TABLES[190]=  0x7080;
        TABLES[191]=  0xB041;
        TABLES[192]=  0x5000;
        TABLES[193]=  0x90C1;
        TABLES[194]=  0x9181;
        TABLES[195]=  0x5140;
        TABLES[196]=  0x9301;
        TABLES[197]=  0x53C0;
        TABLES[198]=  0x5280;
        TABLES[199]=  0x9241;
        TABLES[200]=  0x9601;
        TABLES[201]=  0x56C0;
        TABLES[202]=  0x5780;
        TABLES[203]=  0x9741;
        TABLES[204]=  0x5500;
        TABLES[205]=  0x95C1;
        TABLES[206]=  0x9481;
        TABLES[207]=  0x5440;
        TABLES[208]=  0x9C01;
        TABLES[209]=  0x5CC0;
        TABLES[210]=  0x5D80;
        TABLES[211]=  0x9D41;
        TABLES[212]=  0x5F00;
        TABLES[213]=  0x9FC1;
        TABLES[214]=  0x9E81;
        TABLES[215]=  0x5E40;
        TABLES[216]=  0x5A00;
        TABLES[217]=  0x9AC1;
        TABLES[218]=  0x9B81;
        TABLES[219]=  0x5B40;
        TABLES[220]=  0x9901;
        TABLES[221]=  0x59C0;
        TABLES[222]=  0x5880;
        TABLES[223]=  0x9841;
        TABLES[224]=  0x8801;
        TABLES[225]=  0x48C0;
        TABLES[226]=  0x4980;
        TABLES[227]=  0x8941;
        TABLES[228]=  0x4B00;
        TABLES[229]=  0x8BC1;
        TABLES[230]=  0x8A81;
        TABLES[231]=  0x4A40;
        TABLES[232]=  0x4E00;
        TABLES[233]=  0x8EC1;
        TABLES[234]=  0x8F81;
        TABLES[235]=  0x4F40;
        TABLES[236]=  0x8D01;
        TABLES[237]=  0x4DC0;
        TABLES[238]=  0x4C80;
        TABLES[239]=  0x8C41;
        TABLES[240]=  0x4400;
        TABLES[241]=  0x84C1;
        TABLES[242]=  0x8581;
        TABLES[243]=  0x4540;
        TABLES[244]=  0x8701;
        TABLES[245]=  0x47C0;
        TABLES[246]=  0x4680;
        TABLES[247]=  0x8641;
        TABLES[248]=  0x8201;
        TABLES[249]=  0x42C0;
        TABLES[250]=  0x4380;
        TABLES[251]=  0x8341;
        TABLES[252]=  0x4100;
        TABLES[253]=  0x81C1;
        TABLES[254]=  0x8081;
        TABLES[255]=  0x4040;
    }

    /**
     * Lookup table for crc_32, filled the same way: index 0 keeps the default 0 and indices 1 to
     * 255 are set below. Entries use all 32 bits, so literals such as 0xee0e612c are negative
     * ints, and crc_32 relies on an unsigned shift so that their sign bit does not spread.
     */
    private static final int[] TABLES_CRC32 = new int[256];
    static {
        TABLES_CRC32[1]  = 0x77073096;
        TABLES_CRC32[2]  = 0xee0e612c;
        TABLES_CRC32[3]  = 0x990951ba;
        TABLES_CRC32[4]  = 0x076dc419;
        TABLES_CRC32[5]  = 0x706af48f;
        TABLES_CRC32[6]  = 0xe963a535;
        TABLES_CRC32[7]  = 0x9e6495a3;
        TABLES_CRC32[8]  = 0x0edb8832;
        TABLES_CRC32[9]  = 0x79dcb8a4;
        TABLES_CRC32[10] = 0xe0d5e91e;
        TABLES_CRC32[11] = 0x97d2d988;
        TABLES_CRC32[12] = 0x09b64c2b;
        TABLES_CRC32[13] = 0x7eb17cbd;
        TABLES_CRC32[14] = 0xe7b82d07;
        TABLES_CRC32[15] = 0x90bf1d91;
        TABLES_CRC32[16] = 0x1db71064;
        TABLES_CRC32[17] = 0x6ab020f2;
        TABLES_CRC32[18] = 0xf3b97148;
        TABLES_CRC32[19] = 0x84be41de;
        TABLES_CRC32[20] = 0x1adad47d;
        TABLES_CRC32[21] = 0x6ddde4eb;
        TABLES_CRC32[22] = 0xf4d4b551;
        TABLES_CRC32[23] = 0x83d385c7;
        TABLES_CRC32[24] = 0x136c9856;
        TABLES_CRC32[25] = 0x646ba8c0;
        TABLES_CRC32[26] = 0xfd62f97a;
        TABLES_CRC32[27] = 0x8a65c9ec;
        TABLES_CRC32[28] = 0x14015c4f;
        TABLES_CRC32[29] = 0x63066cd9;
        TABLES_CRC32[30] = 0xfa0f3d63;
        TABLES_CRC32[31] = 0x8d080df5;
        TABLES_CRC32[32] = 0x3b6e20c8;
        TABLES_CRC32[33] = 0x4c69105e;
        TABLES_CRC32[34] = 0xd56041e4;
        TABLES_CRC32[35] = 0xa2677172;
        TABLES_CRC32[36] = 0x3c03e4d1;
        TABLES_CRC32[37] = 0x4b04d447;
        TABLES_CRC32[38] = 0xd20d85fd;
        TABLES_CRC32[39] = 0xa50ab56b;
        TABLES_CRC32[40] = 0x35b5a8fa;
        TABLES_CRC32[41] = 0x42b2986c;
        TABLES_CRC32[42] = 0xdbbbc9d6;
        TABLES_CRC32[43] = 0xacbcf940;
        TABLES_CRC32[44] = 0x32d86ce3;
        TABLES_CRC32[45] = 0x45df5c75;
        TABLES_CRC32[46] = 0xdcd60dcf;
        TABLES_CRC32[47] = 0xabd13d59;
        TABLES_CRC32[48] = 0x26d930ac;
        TABLES_CRC32[49] = 0x51de003a;
        TABLES_CRC32[50] = 0xc8d75180;
        TABLES_CRC32[51] = 0xbfd06116;
        TABLES_CRC32[52] = 0x21b4f4b5;
        TABLES_CRC32[53] = 0x56b3c423;
        TABLES_CRC32[54] = 0xcfba9599;
        TABLES_CRC32[55] = 0xb8bda50f;
        TABLES_CRC32[56] = 0x2802b89e;
        TABLES_CRC32[57] = 0x5f058808;
        TABLES_CRC32[58] = 0xc60cd9b2;
        TABLES_CRC32[59] = 0xb10be924;
        TABLES_CRC32[60] = 0x2f6f7c87;
        TABLES_CRC32[61] = 0x58684c11;
        TABLES_CRC32[62] = 0xc1611dab;
        TABLES_CRC32[63] = 0xb6662d3d;
        TABLES_CRC32[64] = 0x76dc4190;
        TABLES_CRC32[65] = 0x01db7106;
        TABLES_CRC32[66] = 0x98d220bc;
        TABLES_CRC32[67] = 0xefd5102a;
        TABLES_CRC32[68] = 0x71b18589;
        TABLES_CRC32[69] = 0x06b6b51f;
        TABLES_CRC32[70] = 0x9fbfe4a5;
        TABLES_CRC32[71] = 0xe8b8d433;
        TABLES_CRC32[72] = 0x7807c9a2;
        TABLES_CRC32[73] = 0x0f00f934;
        TABLES_CRC32[74] = 0x9609a88e;
        TABLES_CRC32[75] = 0xe10e9818;
        TABLES_CRC32[76] = 0x7f6a0dbb;
        TABLES_CRC32[77] = 0x086d3d2d;
        TABLES_CRC32[78] = 0x91646c97;
        TABLES_CRC32[79] = 0xe6635c01;
        TABLES_CRC32[80] = 0x6b6b51f4;
        TABLES_CRC32[81] = 0x1c6c6162;
        TABLES_CRC32[82] = 0x856530d8;
        TABLES_CRC32[83] = 0xf262004e;
        TABLES_CRC32[84] = 0x6c0695ed;
        TABLES_CRC32[85] = 0x1b01a57b;
        TABLES_CRC32[86] = 0x8208f4c1;
        TABLES_CRC32[87] = 0xf50fc457;
        TABLES_CRC32[88] = 0x65b0d9c6;
        TABLES_CRC32[89] = 0x12b7e950;
        TABLES_CRC32[90] = 0x8bbeb8ea;
        TABLES_CRC32[91] = 0xfcb9887c;
        TABLES_CRC32[92] = 0x62dd1ddf;
        TABLES_CRC32[93] = 0x15da2d49;
        TABLES_CRC32[94] = 0x8cd37cf3;
        TABLES_CRC32[95] = 0xfbd44c65;
        TABLES_CRC32[96] = 0x4db26158;
        TABLES_CRC32[97] = 0x3ab551ce;
        TABLES_CRC32[98] = 0xa3bc0074;
        TABLES_CRC32[99] = 0xd4bb30e2;
        TABLES_CRC32[100] = 0x4adfa541;
        TABLES_CRC32[101] = 0x3dd895d7;
        TABLES_CRC32[102] = 0xa4d1c46d;
        TABLES_CRC32[103] = 0xd3d6f4fb;
        TABLES_CRC32[104] = 0x4369e96a;
        TABLES_CRC32[105] = 0x346ed9fc;
        TABLES_CRC32[106] = 0xad678846;
        TABLES_CRC32[107] = 0xda60b8d0;
        TABLES_CRC32[108] = 0x44042d73;
        TABLES_CRC32[109] = 0x33031de5;
        TABLES_CRC32[110] = 0xaa0a4c5f;
        TABLES_CRC32[111] = 0xdd0d7cc9;
        TABLES_CRC32[112] = 0x5005713c;
        TABLES_CRC32[113] = 0x270241aa;
        TABLES_CRC32[114] = 0xbe0b1010;
        TABLES_CRC32[115] = 0xc90c2086;
        TABLES_CRC32[116] = 0x5768b525;
        TABLES_CRC32[117] = 0x206f85b3;
        TABLES_CRC32[118] = 0xb966d409;
        TABLES_CRC32[119] = 0xce61e49f;
        TABLES_CRC32[120] = 0x5edef90e;
        TABLES_CRC32[121] = 0x29d9c998;
        TABLES_CRC32[122] = 0xb0d09822;
        TABLES_CRC32[123] = 0xc7d7a8b4;
        TABLES_CRC32[124] = 0x59b33d17;
        TABLES_CRC32[125] = 0x2eb40d81;
        TABLES_CRC32[126] = 0xb7bd5c3b;
        TABLES_CRC32[127] = 0xc0ba6cad;
        TABLES_CRC32[128] = 0xedb88320;
        TABLES_CRC32[129] = 0x9abfb3b6;
        TABLES_CRC32[130] = 0x03b6e20c;
        TABLES_CRC32[131] = 0x74b1d29a;
        TABLES_CRC32[132] = 0xead54739;
        TABLES_CRC32[133] = 0x9dd277af;
        TABLES_CRC32[134] = 0x04db2615;
        TABLES_CRC32[135] = 0x73dc1683;
        TABLES_CRC32[136] = 0xe3630b12;
        TABLES_CRC32[137] = 0x94643b84;
        TABLES_CRC32[138] = 0x0d6d6a3e;
        TABLES_CRC32[139] = 0x7a6a5aa8;
        TABLES_CRC32[140] = 0xe40ecf0b;
        TABLES_CRC32[141] = 0x9309ff9d;
        TABLES_CRC32[142] = 0x0a00ae27;
        TABLES_CRC32[143] = 0x7d079eb1;
        TABLES_CRC32[144] = 0xf00f9344;
        TABLES_CRC32[145] = 0x8708a3d2;
        TABLES_CRC32[146] = 0x1e01f268;
        TABLES_CRC32[147] = 0x6906c2fe;
        TABLES_CRC32[148] = 0xf762575d;
        TABLES_CRC32[149] = 0x806567cb;
        TABLES_CRC32[150] = 0x196c3671;
        TABLES_CRC32[151] = 0x6e6b06e7;
        TABLES_CRC32[152] = 0xfed41b76;
        TABLES_CRC32[153] = 0x89d32be0;
        TABLES_CRC32[154] = 0x10da7a5a;
        TABLES_CRC32[155] = 0x67dd4acc;
        TABLES_CRC32[156] = 0xf9b9df6f;
        TABLES_CRC32[157] = 0x8ebeeff9;
        TABLES_CRC32[158] = 0x17b7be43;
        TABLES_CRC32[159] = 0x60b08ed5;
        TABLES_CRC32[160] = 0xd6d6a3e8;
        TABLES_CRC32[161] = 0xa1d1937e;
        TABLES_CRC32[162] = 0x38d8c2c4;
        TABLES_CRC32[163] = 0x4fdff252;
        TABLES_CRC32[164] = 0xd1bb67f1;
        TABLES_CRC32[165] = 0xa6bc5767;
        TABLES_CRC32[166] = 0x3fb506dd;
        TABLES_CRC32[167] = 0x48b2364b;
        TABLES_CRC32[168] = 0xd80d2bda;
        TABLES_CRC32[169] = 0xaf0a1b4c;
        TABLES_CRC32[170] = 0x36034af6;
        TABLES_CRC32[171] = 0x41047a60;
        TABLES_CRC32[172] = 0xdf60efc3;
        TABLES_CRC32[173] = 0xa867df55;
        TABLES_CRC32[174] = 0x316e8eef;
        TABLES_CRC32[175] = 0x4669be79;
        TABLES_CRC32[176] = 0xcb61b38c;
        TABLES_CRC32[177] = 0xbc66831a;
        TABLES_CRC32[178] = 0x256fd2a0;
        TABLES_CRC32[179] = 0x5268e236;
        TABLES_CRC32[180] = 0xcc0c7795;
        TABLES_CRC32[181] = 0xbb0b4703;
        TABLES_CRC32[182] = 0x220216b9;
        TABLES_CRC32[183] = 0x5505262f;
        TABLES_CRC32[184] = 0xc5ba3bbe;
        TABLES_CRC32[185] = 0xb2bd0b28;
        TABLES_CRC32[186] = 0x2bb45a92;
        TABLES_CRC32[187] = 0x5cb36a04;
        TABLES_CRC32[188] = 0xc2d7ffa7;
        TABLES_CRC32[189] = 0xb5d0cf31;
        TABLES_CRC32[190] = 0x2cd99e8b;
        TABLES_CRC32[191] = 0x5bdeae1d;
        TABLES_CRC32[192] = 0x9b64c2b0;
        TABLES_CRC32[193] = 0xec63f226;
        TABLES_CRC32[194] = 0x756aa39c;
        TABLES_CRC32[195] = 0x026d930a;
        TABLES_CRC32[196] = 0x9c0906a9;
        TABLES_CRC32[197] = 0xeb0e363f;
        TABLES_CRC32[198] = 0x72076785;
        TABLES_CRC32[199] = 0x05005713;
        TABLES_CRC32[200] = 0x95bf4a82;
        TABLES_CRC32[201] = 0xe2b87a14;
        TABLES_CRC32[202] = 0x7bb12bae;
        TABLES_CRC32[203] = 0x0cb61b38;
        TABLES_CRC32[204] = 0x92d28e9b;
        TABLES_CRC32[205] = 0xe5d5be0d;
        TABLES_CRC32[206] = 0x7cdcefb7;
        TABLES_CRC32[207] = 0x0bdbdf21;
        TABLES_CRC32[208] = 0x86d3d2d4;
        TABLES_CRC32[209] = 0xf1d4e242;
        TABLES_CRC32[210] = 0x68ddb3f8;
        TABLES_CRC32[211] = 0x1fda836e;
        TABLES_CRC32[212] = 0x81be16cd;
        TABLES_CRC32[213] = 0xf6b9265b;
        TABLES_CRC32[214] = 0x6fb077e1;
        TABLES_CRC32[215] = 0x18b74777;
        TABLES_CRC32[216] = 0x88085ae6;
        TABLES_CRC32[217] = 0xff0f6a70;
        TABLES_CRC32[218] = 0x66063bca;
        TABLES_CRC32[219] = 0x11010b5c;
        TABLES_CRC32[220] = 0x8f659eff;
        TABLES_CRC32[221] = 0xf862ae69;
        TABLES_CRC32[222] = 0x616bffd3;
        TABLES_CRC32[223] = 0x166ccf45;
        TABLES_CRC32[224] = 0xa00ae278;
        TABLES_CRC32[225] = 0xd70dd2ee;
        TABLES_CRC32[226] = 0x4e048354;
        TABLES_CRC32[227] = 0x3903b3c2;
        TABLES_CRC32[228] = 0xa7672661;
        TABLES_CRC32[229] = 0xd06016f7;
        TABLES_CRC32[230] = 0x4969474d;
        TABLES_CRC32[231] = 0x3e6e77db;
        TABLES_CRC32[232] = 0xaed16a4a;
        TABLES_CRC32[233] = 0xd9d65adc;
        TABLES_CRC32[234] = 0x40df0b66;
        TABLES_CRC32[235] = 0x37d83bf0;
        TABLES_CRC32[236] = 0xa9bcae53;
        TABLES_CRC32[237] = 0xdebb9ec5;
        TABLES_CRC32[238] = 0x47b2cf7f;
        TABLES_CRC32[239] = 0x30b5ffe9;
        TABLES_CRC32[240] = 0xbdbdf21c;
        TABLES_CRC32[241] = 0xcabac28a;
        TABLES_CRC32[242] = 0x53b39330;
        TABLES_CRC32[243] = 0x24b4a3a6;
        TABLES_CRC32[244] = 0xbad03605;
        TABLES_CRC32[245] = 0xcdd70693;
        TABLES_CRC32[246] = 0x54de5729;
        TABLES_CRC32[247] = 0x23d967bf;
        TABLES_CRC32[248] = 0xb3667a2e;
        TABLES_CRC32[249] = 0xc4614ab8;
        TABLES_CRC32[250] = 0x5d681b02;
        TABLES_CRC32[251] = 0x2a6f2b94;
        TABLES_CRC32[252] = 0xb40bbe37;
        TABLES_CRC32[253] = 0xc30c8ea1;
        TABLES_CRC32[254] = 0x5a05df1b;
        TABLES_CRC32[255] = 0x2d02ef8d;
    }
    
    /**
     * Returns the XOR of every byte in data, or 0 for an empty array. Each byte is sign-extended
     * into the int, so result can have its upper bits set, but XOR works bit by bit and the low
     * eight bits are exactly the XOR of the original bytes. Example: 0x81 and 0x03 leave
     * 0xFFFFFF82 in result, whose low byte 0x82 equals 0x81 ^ 0x03.
     */
    public static byte lOR(byte[] data){
        int result = 0;
        for(int i = 0 ; i < data.length ; ++i){
            result ^= data[i];
        }
        return IntegerUtils.byteValue(result)[3];
    }
    
    /**
     * Runs crc_16 over every byte, starting from 0, and returns the result as two bytes; an empty
     * array yields the bytes of 0. The running value stays within 16 bits because crc >> 8 is at
     * most 0xFF and every TABLES entry is at most 0xFFFF, so the short cast loses nothing.
     */
    public static byte[] crc16(byte[] data) {
        int value = 0;
        for(int i = 0 ;i < data.length; ++i) {
            value = crc_16(value, data[i]);
        }
        // The two bytes that ShortUtils.toBytes produces are returned in reverse order, so the
        // byte order is the opposite of that helper's.
        return ByteUtils.reverse(ShortUtils.toBytes((short)value)); 
    }

    /**
     * Computes the CRC-32 of the data and returns its bytes in reversed order.
     */
    public static byte[] crc32(byte[] data){
        // The running value starts at 0 and is returned as it is after the loop, with no final
        // inversion of its bits.
        int value = 0;
        for(byte b: data){
            value = crc_32(value, b);
        }
        // Reverses the byte array that IntegerUtils.byteValue builds from the 32-bit value; empty
        // data returns the reversed bytes of 0.
        return ByteUtils.reverse(IntegerUtils.byteValue(value));
    }

    /**
     * XORs every byte from offset on with a key stream taken from the CRC-16 table.
     * @param orig the bytes array to decode/encode
     * @param index the key stream position to start from and to restart at every 112 bytes
     * @param offset the first byte to change, also added to the starting key position
     * @return the decode/encode bytes array
     */
    public static byte[] decode(byte[] orig,int index,int offset){
        // result is a new array, so orig is not modified; bytes before offset are never written
        // and stay 0 in the result.
        byte[] result = new byte[orig.length];
        int count = 0;
        // The first block starts at key position index + offset, but every reset returns to index
        // alone. Example: with index 10 and offset 4, orig[4] is XORed with key position 14; after
        // 112 bytes, at i = 116, pos goes back to 10.
        int pos = index + offset;
        // If offset is at or past orig.length the loop never runs and the result is all zeros; a
        // negative offset throws ArrayIndexOutOfBoundsException.
        for(int i = offset; i < orig.length;++i){
            // Each table entry supplies two key bytes. An even position takes the low byte of the
            // entry and an odd position takes the next byte up. Shifting the entry right by eight
            // bits per step selects the byte. For example, position 2 reads TABLES[1] =
            // 0xC0C1 and uses 0xC1; position 3 uses 0xC0. Since pos/2 must stay below 256, index +
            // offset + 111 must stay below 512.
            byte ch = (byte)(TABLES[pos/2] >> (8 * (pos%2)));
            // XOR with the same key byte restores the input, so running decode again with the same
            // index and offset gives back the original bytes from offset on.
            result[i] = (byte)(orig[i] ^ ch);
            ++count;
            ++pos;
            // count holds the number of bytes handled since the last reset, so the key stream
            // repeats every 112 bytes, and each block after the first starts at key position
            // index.
            if(count == 112){
                count = 0;
                pos = index;
            }
        }
        return result;
    }
    
    /**
     * Same scheme as decode, but the table entry advances only every four positions. pos%4 picks a
     * byte of the entry, counting up from its low byte. Bytes before offset stay 0,
     * and the key position resets to index every 112 bytes.
     */
    public static byte[] decode32(byte[] orig, int index, int offset) {
        byte[] result = new byte[orig.length];
        int count = 0;
        // As in decode, only the first block starts at index + offset; each later 112-byte block
        // starts at index.
        int pos = index + offset;
        for(int i = offset; i < orig.length; ++i) {
            // With four positions per entry, pos/4 must stay below 256, so index + offset + 111
            // must stay below 1024. Every TABLES entry fits in 16 bits, so when pos%4 is 2 or 3
            // the shift removes all set bits and the key byte is 0, which leaves that input byte
            // unchanged. Example: pos 5 reads TABLES[1] = 0xC0C1 and uses 0xC0, while pos 6 uses
            // 0.
            byte ch = (byte)(TABLES[pos/4] >> (8 * (pos%4)));
            result[i] = (byte)(orig[i] ^ ch);
            ++count;
            ++pos;
            if(count == 112) {
                count = 0;
                pos = index;
            }
        }
        return result;
    }
    
    /**
     * One table step of the 16-bit checksum: the low byte of data XOR crc selects a TABLES entry,
     * which is XORed into crc shifted right by eight. The 0xff masks remove the sign extension of
     * a negative data byte, so the index is always 0 to 255. Example: crc 0 and data 0x01 give
     * TABLES[1] = 0xC0C1.
     */
    private static int crc_16(int crc, byte data) {
        return (crc >> 8) ^ TABLES[(0xff & (data ^ crc)) & 0xff];       
    }
    
    /**
     * One table step of the 32-bit checksum: the low byte of crc XOR data indexes TABLES_CRC32,
     * and that entry is XORed into crc shifted right by eight. The unsigned >>> fills the top byte
     * with zeros even when crc is negative, and Java evaluates the shift before the XOR. Example:
     * crc 0 and data 0x01 give TABLES_CRC32[1] = 0x77073096.
     */
    private static int crc_32(int crc, byte data){
        return crc >>> 8 ^ TABLES_CRC32[(crc ^ data) & 0xff]; 
    }

}
