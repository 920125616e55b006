#!/usr/bin/env bash
# Starts the backend stand-in on a free local port, then runs the app from SplashActivity under
# Robolectric against it (src/test/java/.../StartApp.java) and prints each screen it reaches.
# Usage: tools/start.sh [username password]
set -euo pipefail
cd "$(dirname "$0")/.."
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
python3 stubs/backend/server.py "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B -Dstyle.color=never test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dfinance.backend.url="http://127.0.0.1:$port/" -Dstart.user="${1:-}" -Dstart.password="${2:-}" 2>&1 |
    grep -E '^(SCREEN|  )|BUILD|ERROR'
