#!/bin/sh
# Stand-in for the Tivoli instrumentation tool: installs or removes the data collector of a
# WebSphere server.
# instrumentWAS.sh -serverHome <home> -install|-uninstall -serverVersion 5|6 -serverName <server>
#                  [-profileName <profile>] [-user <user>] [-password <password>]
# Exit status: 0 installed, 9 removed, 2 install error, 10 removal error, 135 bad version.
. "$(dirname "$0")/common.sh"

action=""; home=""; version=""; server=""; profile=""
while [ $# -gt 0 ]; do
	case "$1" in
		-install|-uninstall) action=$1 ;;
		-serverHome) home=$2; shift ;;
		-serverVersion) version=$2; shift ;;
		-serverName) server=$2; shift ;;
		-profileName) profile=$2; shift ;;
		-user|-password) shift ;;
	esac
	shift
done

case "$version" in
	5) root=$home ;;
	6)
		if [ -x "$home/bin/manageprofiles.sh" ]; then
			root=$("$home/bin/manageprofiles.sh" -getPath -profileName "$profile" 2>/dev/null | tail -n 1)
		fi
		[ -d "$root" ] || root="$home/profiles/$profile" ;;
	*) echo "IWAY0135E Unsupported server version: $version"; exit 135 ;;
esac

serverxml=$(ls "$root"/config/cells/*/nodes/*/servers/"$server"/server.xml 2>/dev/null | head -n 1)
if [ -z "$serverxml" ]; then
	echo "IWAY0021E The server $server was not found in $root"
	[ "$action" = "-install" ] && exit 2 || exit 10
fi
node=$(basename "$(dirname "$(dirname "$(dirname "$serverxml")")")")
cell=$(basename "$(dirname "$(dirname "$(dirname "$(dirname "$(dirname "$serverxml")")")")")")
id="was$version.$cell.$node.$server.$(path_id "$root")"
option=$(dc_option "$id")

if [ "$action" = "-install" ]; then
	if grep -q -- "$option" "$serverxml"; then
		echo "IWAY0103E The server $server is already instrumented"
		exit 2
	fi
	if grep -q 'genericJvmArguments="' "$serverxml"; then
		sed -i "s|genericJvmArguments=\"\([^\"]*\)\"|genericJvmArguments=\"\1 $option\"|; s|genericJvmArguments=\" |genericJvmArguments=\"|" "$serverxml"
	else
		sed -i "s|<jvmEntries |<jvmEntries genericJvmArguments=\"$option\" |" "$serverxml"
	fi
	grep -q -- "$option" "$serverxml" || { echo "IWAY0022E No JVM entry in $serverxml"; exit 2; }
	write_runtime "$id" "server.home=$home" "server.config=$serverxml" "server.name=$server" "server.profile=$profile"
	echo "IWAY0100I The data collector was installed for server $server"
	exit 0
else
	if ! grep -q -- "$option" "$serverxml"; then
		echo "IWAY0245E The server $server is not instrumented"
		exit 10
	fi
	sed -i "s| $option||; s|$option ||; s|$option||" "$serverxml"
	remove_runtime "$id"
	echo "IWAY0200I The data collector was removed from server $server"
	exit 9
fi
