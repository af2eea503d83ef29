# Stand-in for the Tivoli instrumentation tool (6.103) of the data collection infrastructure:
# functions shared by its scripts. Sourced, not run.
#
# The "data collector" this tool installs is a runtime directory runtime/<id>/ beside bin/ with a
# dc.properties file, and the JVM option -Ddc.runtime=<that directory> in the server's
# configuration.

TOOL_HOME=$(cd "$(dirname "$0")/.." && pwd)

# dc_option <id>: the JVM option that loads the data collector for a server
dc_option() {
	echo "-Ddc.runtime=$TOOL_HOME/runtime/$1"
}

# write_runtime <id> <key=value>...: creates the data collector's runtime directory
write_runtime() {
	id=$1; shift
	mkdir -p "$TOOL_HOME/runtime/$id"
	for kv in "$@"; do echo "$kv"; done > "$TOOL_HOME/runtime/$id/dc.properties"
}

remove_runtime() {
	rm -rf "$TOOL_HOME/runtime/$1"
}

# path_id <path>: a server's home or profile folder as part of its runtime directory's name, so
# that servers of the same names in two installations have directories of their own
path_id() {
	printf %s "$1" | tr -c 'A-Za-z0-9' _
}

# is_liberty <home> <server> <version>: whether the options name a WebSphere Liberty server (no
# version, a home holding usr/servers/<server>)
is_liberty() {
	[ -z "$3" ] && [ -n "$2" ] && [ -d "$1/usr/servers/$2" ]
}

# The registry of the instrumented servers (bin/InstrumentationRegistry.xml), which the install
# plug-in's command line writes and the remote jobs read back, one <applicationServer .../> line
# a server. The command line reads the numeric types of its own kinds only: the entries of
# Liberty servers carry the type name of their kind.
REGISTRY="$TOOL_HOME/bin/InstrumentationRegistry.xml"

# registry_entries <grep arguments>: the entries that match
registry_entries() {
	grep "$@" "$REGISTRY" 2>/dev/null | grep '<applicationServer '
}

# registry_remove <grep arguments>: removes the entries that match
registry_remove() {
	[ -f "$REGISTRY" ] || return 0
	tmp="$REGISTRY.tmp$$"
	{ grep -v "$@" "$REGISTRY"; true; } > "$tmp" && mv "$tmp" "$REGISTRY"
}

# registry_add <entries>: adds entry lines, creating the registry if there is none
registry_add() {
	[ -n "$1" ] || return 0
	[ -s "$REGISTRY" ] || echo '<?xml version="1.0" encoding="UTF-8" standalone="no"?><InstrumentedApplicationServerList/>' > "$REGISTRY"
	tmp="$REGISTRY.tmp$$"
	sed 's|<InstrumentedApplicationServerList/>|<InstrumentedApplicationServerList>\n</InstrumentedApplicationServerList>|' "$REGISTRY" |
		ENTRIES="$1" awk '/<\/InstrumentedApplicationServerList>/ { print ENVIRON["ENTRIES"] } { print }' > "$tmp" && mv "$tmp" "$REGISTRY"
}

# reachable <host> <port>: whether something listens there (the administration server)
reachable() {
	timeout 3 bash -c "exec 3<>/dev/tcp/$1/$2" 2>/dev/null
}

# WebLogic config.xml (9.x/10.x layout: <server><name>..</name>..<server-start><arguments>..)

# wls_servers <config.xml>: the names of the domain's servers
wls_servers() {
	awk '/<server>/ { s = 1 } s && /<name>/ { sub(/.*<name>/, ""); sub(/<\/name>.*/, ""); print; s = 0 }' "$1"
}

# wls_domain_name <domain home>: the first <name> of config.xml, else the directory name
wls_domain_name() {
	n=$(sed -n 's:.*<name>\(.*\)</name>.*:\1:p' "$1/config/config.xml" | head -n 1)
	[ -n "$n" ] && echo "$n" || basename "$1"
}

# wls_get_arguments <config.xml> <server>: the server's node manager start arguments
wls_get_arguments() {
	awk -v srv="$2" '
		/<server>/ { s = 1; name = "" }
		s && name == "" && /<name>/ { name = $0; sub(/.*<name>/, "", name); sub(/<\/name>.*/, "", name) }
		s && name == srv && /<arguments>/ { a = $0; sub(/.*<arguments>/, "", a); sub(/<\/arguments>.*/, "", a); print a }
		/<\/server>/ { s = 0 }' "$1"
}

# wls_set_arguments <config.xml> <server> <arguments>: sets them, adding <server-start> if needed
wls_set_arguments() {
	tmp="$1.tmp$$"
	awk -v srv="$2" -v args="$3" '
		/<server>/ { s = 1; name = ""; done = 0 }
		s && name == "" && /<name>/ { name = $0; sub(/.*<name>/, "", name); sub(/<\/name>.*/, "", name) }
		s && name == srv && /<arguments>/ { sub(/<arguments>.*<\/arguments>/, "<arguments>" args "</arguments>"); done = 1 }
		s && name == srv && !done && /<\/server-start>/ { sub(/<\/server-start>/, "<arguments>" args "</arguments></server-start>"); done = 1 }
		s && name == srv && !done && /<\/server>/ { print "    <server-start><arguments>" args "</arguments></server-start>"; done = 1 }
		/<\/server>/ { s = 0 }
		{ print }' "$1" > "$tmp" && mv "$tmp" "$1"
}
