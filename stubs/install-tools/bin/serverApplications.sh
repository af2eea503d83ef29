#!/bin/sh
# Stand-in for the application requests of the DCI's instrumentation script, which
# instrumentServer.sh hands on here:
#   -install <server options> -appList
#   -install <server options> -appName <name> -appAction INSTRUMENT_APP|UNINSTRUMENT_APP|START_APP|STOP_APP
# for a WebSphere server (-serverHome, -serverName, -serverVersion, -profileName, [-user, -password])
# or a WebSphere Liberty server (-serverHome, -serverName, no -serverVersion). Runs the
# instrumenter's application instrumentation program (WASMain, for Liberty LibertyMain, of
# instrumentationLibrary.jar, with the probe jars of a workbench's plugins folder: ASI_LIBRARY and
# ASI_PLUGINS, by default those of host/target) with the server's java. An application is backed
# up to backup/ beside bin/ before it is instrumented, and put back from there when its
# instrumentation is removed.
# Prints the program's output (for -appList the listing), then IWAY0079I when it succeeded.
. "$(dirname "$0")/common.sh"
top=$(cd "$(dirname "$(readlink -f "$0")")/../../.." && pwd)
lib=${ASI_LIBRARY:-$top/host/target/instrumentationLibrary.jar}
plugins=${ASI_PLUGINS:-$top/host/target/plugins}

home=""; server=""; version=""; profile=""; user=dummy; password=dummy; app=null; action=LIST_APPS
while [ $# -gt 0 ]; do
	case "$1" in
		-serverHome) home=$2; shift ;;
		-serverName) server=$2; shift ;;
		-serverVersion) version=$2; shift ;;
		-profileName) profile=$2; shift ;;
		-user) user=$2; shift ;;
		-password) password=$2; shift ;;
		-appName) app=$2; shift ;;
		-appAction) action=$2; shift ;;
	esac
	shift
done
main=com.ibm.rpa.asi.instr.WAS.WASMain
is_liberty "$home" "$server" "$version" && main=com.ibm.rpa.asi.instr.Liberty.LibertyMain
cp="$lib:$(ls "$plugins"/org.eclipse.hyades.probekit_*/probekit.jar):$(ls "$plugins"/org.eclipse.tptp.trace.arm_*/armProbes.jar)"

# run <command> <application path> <backup>
run() {
	"$home/java/bin/java" -cp "$cp" $main 6 "$1" localhost 8880 "$server" "$profile" \
		"$home" "$2" "$app" "$3" "$user" "$password"
}

path=null
backup="$TOOL_HOME/backup/$(echo "$home/$server" | tr / _)/$app"
if [ "$app" != null ]; then
	path=$(run LIST_APPS null null | sed -n "s|.*<application name=\"$app\" path=\"\([^\"]*\)\".*|\1|p")
	[ -n "$path" ] || { echo "The application $app was not found on server $server."; exit 1; }
fi
if [ "$action" = INSTRUMENT_APP ] && [ ! -d "$backup" ]; then
	mkdir -p "$(dirname "$backup")" && cp -a "$home/$path" "$backup" || exit 1
fi
run "$action" "$path" "$backup" || exit 1
[ "$action" = UNINSTRUMENT_APP ] && rm -rf "$backup"
echo "IWAY0079I The operation completed successfully."
