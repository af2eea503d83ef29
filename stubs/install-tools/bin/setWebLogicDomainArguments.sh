#!/bin/sh
# Stand-in for the Tivoli tool's change of the node manager start arguments of a WebLogic server.
# setWebLogicDomainArguments.sh <domain home> <host>:<port> <user> <password> <server> <domain> <arguments>
. "$(dirname "$0")/common.sh"
wls_set_arguments "$1/config/config.xml" "$5" "$7"
echo "Set the start arguments of $5 to: $7"
