/*
 * Result of each API call; exceptions map to NETERR.
 */
package app.login;

enum ResultCode {
	OK, 
	FAIL, 
	NETERR, 
	SERVER, 
	OTHER
}
