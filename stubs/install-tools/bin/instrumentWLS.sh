#!/bin/sh
# Stand-in for the Tivoli instrumentation tool: installs or removes the data collector of a
# WebLogic server, in its start script and/or its node manager start arguments (config.xml).
# instrumentWLS.sh -install|-uninstall -serverHome <domain home> -serverName <server> -javaHome <dir>
#                  -adminServerHost <host> -adminServerPort <port> [-user <u>] [-password <p>]
#                  [-startScript <script>] [-nodeManaged]
# Exit status: 0 installed, 9 removed, 2 install error, 10 removal error.
. "$(dirname "$0")/common.sh"

MARK="# DC INSTRUMENTATION"
action=""; home=""; server=""; script=""; nodeManaged=""
while [ $# -gt 0 ]; do
	case "$1" in
		-install|-uninstall) action=$1 ;;
		-serverHome) home=$2; shift ;;
		-serverName) server=$2; shift ;;
		-startScript) script=$2; shift ;;
		-nodeManaged) nodeManaged=yes ;;
		-javaHome|-adminServerHost|-adminServerPort|-user|-password) shift ;;
	esac
	shift
done

config="$home/config/config.xml"
if [ ! -f "$config" ] || ! wls_servers "$config" | grep -qx "$server"; then
	echo "IWAY0021E The server $server was not found in the domain $home"
	[ "$action" = "-install" ] && exit 2 || exit 10
fi
id="wls.$(wls_domain_name "$home").$server"
option=$(dc_option "$id")

if [ "$action" = "-install" ]; then
	if [ -d "$TOOL_HOME/runtime/$id" ]; then
		echo "IWAY0103E The server $server is already instrumented"
		exit 2
	fi
	if [ -n "$script" ]; then
		# the option joins JAVA_OPTIONS before the line that starts weblogic.Server
		awk -v line="JAVA_OPTIONS=\"\${JAVA_OPTIONS} $option\" $MARK" '
			!done && /weblogic\.Server/ && !/^[ \t]*#/ { print line; done = 1 }
			{ print }' "$script" > "$script.dc$$" && cat "$script.dc$$" > "$script" && rm -f "$script.dc$$"
	fi
	if [ -n "$nodeManaged" ]; then
		wls_set_arguments "$config" "$server" "$(wls_get_arguments "$config" "$server") $option"
	fi
	write_runtime "$id" "server.home=$home" "server.name=$server" "server.startScript=$script"
	echo "IWAY0100I The data collector was installed for server $server"
	exit 0
else
	if [ ! -d "$TOOL_HOME/runtime/$id" ]; then
		echo "IWAY0245E The server $server is not instrumented"
		exit 10
	fi
	if [ -n "$script" ]; then
		grep -v "$MARK" "$script" > "$script.dc$$"; cat "$script.dc$$" > "$script"; rm -f "$script.dc$$"
	fi
	args=$(wls_get_arguments "$config" "$server")
	case "$args" in
		*"$option"*) wls_set_arguments "$config" "$server" "$(echo "$args" | sed "s| *$option||")" ;;
	esac
	remove_runtime "$id"
	echo "IWAY0200I The data collector was removed from server $server"
	exit 9
fi
