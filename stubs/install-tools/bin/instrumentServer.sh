#!/bin/sh
# Stand-in for the instrumenter command line of a DCI installation, which the remote
# instrumentation runs over SSH: runs this project's com.ibm.rpa.install.application in Equinox,
# with this directory as the Tivoli bin directory.
# instrumentServer.sh [-commandline] -install|-uninstall -type IBM|BEA ... (see -help): the DCI's
# script always runs the command line, so -commandline is added when it is not given.
# The bundles come from the Eclipse host of the checkout this script is in (host/target/plugins,
# filled by 'mvn install') and 016_rpa/target.
# The application requests (-appList, -appName) go to serverApplications.sh.
case " $* " in *" -appList "*|*" -appName "*) exec "$(dirname "$0")/serverApplications.sh" "$@";; esac
case " $* " in *" -commandline "*) ;; *) set -- -commandline "$@";; esac
bin=$(cd "$(dirname "$0")" && pwd)
top=$(cd "$(dirname "$(readlink -f "$0")")/../../.." && pwd)
conf=$(mktemp -d)
trap 'rm -rf "$conf"' EXIT
list=""
for b in org.eclipse.equinox.common@2:start org.eclipse.core.runtime@start org.eclipse.core.jobs org.eclipse.equinox.registry \
		org.eclipse.equinox.preferences org.osgi.service.prefs org.eclipse.core.contenttype org.eclipse.equinox.app jsch; do
	jar=$(ls "$top"/host/target/plugins/"${b%@*}"-[0-9]*.jar 2>/dev/null | head -n 1)
	[ -n "$jar" ] && list="$list${list:+,}reference:file:$jar$(case "$b" in *@*) echo "@${b#*@}";; esac)"
done
list="$list,reference:file:$(ls "$top"/016_rpa/target/com.ibm.rpa.install-*.jar | head -n 1)"
printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.application=com.ibm.rpa.install.application\n' "$list" > "$conf/config.ini"
java -Dosgi.install.area="$conf" -Dcom.ibm.rpa.install.home="$bin" -jar "$top"/host/target/plugins/org.eclipse.osgi-3*.jar \
	-configuration "$conf" "$@"
