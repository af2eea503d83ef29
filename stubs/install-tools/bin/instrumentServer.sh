#!/bin/sh
# Stand-in for the instrumenter command line of a DCI installation, which the remote
# instrumentation runs over SSH: runs this project's com.ibm.rpa.install.application in Equinox,
# with this directory as the Tivoli bin directory.
# instrumentServer.sh [-commandline] -install|-uninstall -type IBM|BEA ... (see -help): the DCI's
# script always runs the command line, so -commandline is added when it is not given.
# The bundles come from the Eclipse host of the checkout this script is in (host/target/plugins,
# filled by 'mvn install') and com.ibm.rpa.install/target.
# The application requests (-appList, -appName) go to serverApplications.sh, the requests for a
# WebSphere Liberty server (no -serverVersion, a home holding usr/servers/<name>), which the command
# line does not take, to instrumentLiberty.sh.
# A DCI folder outside the checkout names its programs in bin/setenv.sh, read first:
# INSTALL_COMMAND (the command that starts the install plug-in's application, its words quoted for
# the shell), ASI_LIBRARY and ASI_PLUGINS (see serverApplications.sh).
bin=$(cd "$(dirname "$0")" && pwd)
[ -f "$bin/setenv.sh" ] && . "$bin/setenv.sh"
case " $* " in *" -appList "*|*" -appName "*) exec "$bin/serverApplications.sh" "$@";; esac
. "$bin/common.sh"
home=""; server=""; version=""; prev=""
for arg; do
	case "$prev" in -serverHome) home=$arg ;; -serverName) server=$arg ;; -serverVersion) version=$arg ;; esac
	prev=$arg
done
is_liberty "$home" "$server" "$version" && exec "$bin/instrumentLiberty.sh" "$@"
case " $* " in *" -commandline "*) ;; *) set -- -commandline "$@";; esac

# the Liberty servers' entries of the registry are kept aside while the command line runs
kept=$(registry_entries 'type="[^0-9"]')
registry_remove 'type="[^0-9"]'
if [ -n "$INSTALL_COMMAND" ]; then
	eval "$INSTALL_COMMAND" '"$@"'
else
	top=$(cd "$(dirname "$(readlink -f "$0")")/../../.." && pwd)
	conf=$(mktemp -d)
	trap 'rm -rf "$conf"' EXIT
	list=""
	for b in org.eclipse.equinox.common@2:start org.eclipse.core.runtime@start org.eclipse.core.jobs org.eclipse.equinox.registry \
			org.eclipse.equinox.preferences org.osgi.service.prefs org.eclipse.core.contenttype org.eclipse.equinox.app jsch; do
		jar=$(ls "$top"/host/target/plugins/"${b%@*}"-[0-9]*.jar 2>/dev/null | head -n 1)
		[ -n "$jar" ] && list="$list${list:+,}reference:file:$jar$(case "$b" in *@*) echo "@${b#*@}";; esac)"
	done
	list="$list,reference:file:$(ls "$top"/com.ibm.rpa.install/target/com.ibm.rpa.install-*.jar | head -n 1)"
	printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.application=com.ibm.rpa.install.application\n' "$list" > "$conf/config.ini"
	java -Dosgi.install.area="$conf" -Dcom.ibm.rpa.install.home="$bin" -jar "$top"/host/target/plugins/org.eclipse.osgi-3*.jar \
		-configuration "$conf" "$@"
fi
status=$?
registry_add "$kept"
exit $status
