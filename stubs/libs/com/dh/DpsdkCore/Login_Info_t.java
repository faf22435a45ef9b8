// Stand-in for Dahua DPSDK's Login_Info_t: no video device behind it; the platform address and
// account that IDpsdkCore.DPSDK_Login signs in with, NUL-padded.
package com.dh.DpsdkCore;

public class Login_Info_t {
    public byte[] szIp = new byte[46];
    public int nPort;
    public byte[] szUsername = new byte[64];
    public byte[] szPassword = new byte[64];
}
