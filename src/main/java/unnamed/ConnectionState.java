/*
 * Outcome of a socket open or read, kept in SocketClient.state and passed to
 * PcConnection.handleState.
 */
package unnamed;

public enum ConnectionState {
	Succsess,
	NetworkDown,
	HostNotFound,
	Unknown,
	Close,
	NoData
}
