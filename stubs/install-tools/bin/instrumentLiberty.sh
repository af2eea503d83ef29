#!/bin/sh
# Stand-in for the DCI's instrumentation of a WebSphere Liberty server, which instrumentServer.sh
# hands on here: installs or removes the data collector of the server in its jvm.options, as the
# instrumenter's own Liberty instrumentation does, and keeps the server in the registry with the
# type name of its Liberty kind (from the version of the installation).
# instrumentLiberty.sh -install|-uninstall -type IBM -serverName <server> -serverHome <home>
#                      [-user <user>] [-password <password>]
# The server's jvm.options is kept in its runtime directory and put back from there on removal.
# Prints IWAY0079I when done, as the install plug-in's command line does; exit status 0, else 1.
. "$(dirname "$0")/common.sh"

action=""; home=""; server=""
while [ $# -gt 0 ]; do
	case "$1" in
		-install|-uninstall) action=$1 ;;
		-serverHome) home=$2; shift ;;
		-serverName) server=$2; shift ;;
		-type|-user|-password) shift ;;
	esac
	shift
done

home=$(cd "$home" 2>/dev/null && pwd -P)
if [ -z "$home" ] || [ ! -f "$home/usr/servers/$server/server.xml" ]; then
	echo "IWAY0021E The server $server was not found in $home"
	exit 1
fi
version=$(sed -n 's/^com.ibm.websphere.productVersion=//p' "$home/lib/versions/WebSphereApplicationServer.properties" 2>/dev/null)
case "$version" in
	"") echo "IWAY0135E Unsupported server version: no product version in $home/lib/versions"; exit 1 ;;
	8.5.*) kind=8.5 ;;
	*) kind=${version%%.*} ;;
esac
jvm="$home/usr/servers/$server/jvm.options"
id="wlp.$server.$(path_id "$home")"
option=$(dc_option "$id")
entry="<applicationServer name=\"$server\" path=\"$home\" type=\"WebSphere Liberty $kind\"/>"

if [ "$action" = "-install" ]; then
	if grep -q -- "$option" "$jvm" 2>/dev/null; then
		echo "IWAY0103E The server $server is already instrumented"
		exit 1
	fi
	write_runtime "$id" "server.home=$home" "server.config=$jvm" "server.name=$server"
	[ -f "$jvm" ] && cp -p "$jvm" "$TOOL_HOME/runtime/$id/jvm.options"
	# the option on a line of its own after the server's options
	{ [ -n "$(tail -c 1 "$jvm" 2>/dev/null)" ] && echo; echo "$option"; } >> "$jvm"
	registry_add "    $entry"
	echo "IWAY0100I The data collector was installed for server $server"
else
	if ! grep -q -- "$option" "$jvm" 2>/dev/null; then
		echo "IWAY0245E The server $server is not instrumented"
		exit 1
	fi
	if [ -f "$TOOL_HOME/runtime/$id/jvm.options" ]; then
		cp -p "$TOOL_HOME/runtime/$id/jvm.options" "$jvm"
	else
		sed -i "\\|^$option\$|d" "$jvm"
	fi
	remove_runtime "$id"
	registry_remove -F "$entry"
	echo "IWAY0200I The data collector was removed from server $server"
fi
echo "IWAY0079I The operation completed successfully."
